package icu.thesauna.modrinthmobile.domain.model

/**
 * Result of an analytics fetch: either real numbers or a derived view.
 */
sealed interface AnalyticsResult {
    data class Real(
        val data: RealAnalytics,
    ) : AnalyticsResult

    /**
     * Fallback view built without real numbers; always carries why real data was unavailable.
     */
    data class Derived(
        val data: DerivedAnalytics,
        /** Reason real data wasn't available. */
        val reason: AnalyticsFallbackReason,
    ) : AnalyticsResult
}
