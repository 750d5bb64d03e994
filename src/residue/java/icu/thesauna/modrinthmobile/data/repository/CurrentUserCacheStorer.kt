package icu.thesauna.modrinthmobile.data.repository

import icu.thesauna.modrinthmobile.domain.model.CreatorUser

/**
 * Caches the signed-in user's data for five minutes: [kind] 0 stores a copy
 * of the project list, anything else the user.
 */
class CurrentUserCacheStorer(
    val repository: ModrinthRepository,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            // 300000 ms is five minutes for both keys. A null or mistyped value throws before
            // anything is stored.
            0 -> repository.cache.put("user_projects", ArrayList(value as List<*>), 300000L)
            else -> repository.cache.put("current_user", value as CreatorUser, 300000L)
        }
    }
}
