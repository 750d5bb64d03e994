package icu.thesauna.modrinthmobile.ui

import icu.thesauna.modrinthmobile.domain.model.Cached
import java.time.Instant

sealed interface LoadState<out T> {
    data object Loading : LoadState<Nothing>
    /**
     * fromCache and stale are separate flags, so every combination of the two can be represented.
     */
    data class Success<out T>(
        val data: T,
        val fromCache: Boolean = false,
        val stale: Boolean = false,
        /** When the data was fetched, or null when not known. */
        val lastUpdatedAt: Instant? = null,
    ) : LoadState<T> {
        val isStale: Boolean get() = stale
    }
    data class Error(val error: Throwable) : LoadState<Nothing> {
        /** The failure's text for the screen. */
        val message: String get() = error.message ?: error.toString()
    }
}

/**
 * A repository result as screen state. A fresh value counts as fetched now; a cached one as fetched
 * when it was cached.
 */
fun <T> Result<Cached<T>>.toLoadState(): LoadState<T> =
    fold(
        onSuccess = {
            LoadState.Success(
                it.value,
                fromCache = it.fromCache,
                stale = it.stale,
                lastUpdatedAt = if (it.fromCache) Instant.ofEpochMilli(it.cachedAtEpochMillis) else Instant.now(),
            )
        },
        onFailure = { LoadState.Error(it) },
    )
