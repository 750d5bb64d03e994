package icu.thesauna.modrinthmobile.data.repository

import icu.thesauna.modrinthmobile.domain.model.CreatorProject
import icu.thesauna.modrinthmobile.domain.model.ProjectDependencies

/**
 * Stores a value under [key] in the repository cache; [kind] selects the
 * value type and its lifetime in milliseconds. Lists are stored as a copy.
 */
class CachedValueStorer(
    val repository: ModrinthRepository,
    val key: String,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            // The list is copied, so later changes by the caller do not reach the cache. 1800000
            // ms is 30 minutes.
            0 -> repository.cache.put(key, ArrayList(value as List<*>), 1800000L)
            // 120000 ms is two minutes.
            1 -> repository.cache.put(key, ArrayList(value as List<*>), 120000L)
            // 600000 ms is ten minutes.
            2 -> repository.cache.put(key, value as ProjectDependencies, 600000L)
            else -> repository.cache.put(key, value as CreatorProject, 120000L)
        }
    }
}
