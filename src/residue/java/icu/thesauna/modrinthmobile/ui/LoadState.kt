package icu.thesauna.modrinthmobile.ui

sealed interface LoadState<out T> {
    data object Loading : LoadState<Nothing>
    /**
     * fromCache and stale are separate flags, so every combination of the two can be represented.
     */
    data class Success<out T>(val data: T, val fromCache: Boolean, val stale: Boolean) : LoadState<T>
    data class Error(val error: Throwable) : LoadState<Nothing>
}
