package icu.thesauna.modrinthmobile.core.network

import kotlinx.coroutines.flow.MutableStateFlow

class RateLimitTracker {
    /**
     * Starts with both counters unknown and no reset observed, until a response reports them.
     */
    val budget = MutableStateFlow(Budget(null, null, 0L, 0L))

    /**
     * Rate-limit budget as last reported by the server.
     *
     * Null-valued counters mean "unknown" (the server omitted them).
     * [resetEpochSeconds] is 0 when no reset has been observed yet.
     */
    data class Budget(
        val limit: Int?,
        val remaining: Int?,
        val resetEpochSeconds: Long,
        val lastUpdatedEpochSeconds: Long,
    )
}
