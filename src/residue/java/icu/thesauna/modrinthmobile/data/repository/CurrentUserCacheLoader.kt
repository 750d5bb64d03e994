package icu.thesauna.modrinthmobile.data.repository

import icu.thesauna.modrinthmobile.domain.model.CreatorUser

/**
 * Reads the signed-in user's cached data: [kind] 0 returns a copy of the
 * cached project list, anything else the cached user.
 */
class CurrentUserCacheLoader(
    val repository: ModrinthRepository,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // Callers get a read-only copy. A null entry gives null; an entry of another type
            // throws.
            0 -> (repository.cache.get("user_projects") as ArrayList<*>?)?.toList()
            else -> repository.cache.get("current_user") as CreatorUser?
        }
    }
}
