package icu.thesauna.modrinthmobile.data.repository

import icu.thesauna.modrinthmobile.domain.model.CreatorProject
import icu.thesauna.modrinthmobile.domain.model.ProjectDependencies

/**
 * Reads the entry stored under [key] in the repository cache.
 * [kind] selects the entry type: 0 and 1 hold project lists (returned as a copy),
 * 2 holds project dependencies, anything else a single project.
 */
class CachedValueLoader(
    val repository: ModrinthRepository,
    val key: String,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // toList returns a copy, so callers cannot change the cached list. A null entry gives
            // null; an entry of another type throws.
            0 -> (repository.cache.get(key) as ArrayList<*>?)?.toList()
            1 -> (repository.cache.get(key) as ArrayList<*>?)?.toList()
            2 -> repository.cache.get(key) as ProjectDependencies?
            else -> repository.cache.get(key) as CreatorProject?
        }
    }
}
