package icu.thesauna.modrinthmobile.domain.model

/**
 * Result wrapper carrying cache info alongside the value.
 *
 * @property value the cached or freshly fetched value
 * @property cachedAtEpochMillis when the value was cached; `0L`
 *  for a fresh result
 * @property stale `true` when this snapshot is stale
 */
data class Cached<T>(
    val value: T,
    /** When the value was cached; `0L` for fresh results. */
    val cachedAtEpochMillis: Long,
    /** `true` when this snapshot is stale. */
    val stale: Boolean,
) {
    /**
     * Whether this value came from the cache.
     */
    val fromCache: Boolean
        get() = cachedAtEpochMillis > 0L

    /** Map just the value and keep the rest of the metadata. */
    fun <R> map(transform: (T) -> R): Cached<R> = Cached(transform(value), cachedAtEpochMillis, stale)

    /**
     * The 0L stamp makes fromCache false, so cached entries need a positive timestamp to count as
     * cached. Fresh results are never stale.
     */
    companion object {
        /** Convenience: a fresh result, no caching metadata. */
        fun <T> fresh(value: T): Cached<T> =
            Cached(value = value, cachedAtEpochMillis = 0L, stale = false)
    }
}
