package icu.thesauna.modrinthmobile.domain.model

import java.io.Serializable

/**
 * Aggregated analytics for a single date window.
 */
data class RealAnalytics(
    val windowLabel: String,
    val buckets: List<AnalyticsBucket>,
    val playtimeSecondsByProject: Map<String, Long>,
    val revenueCentsByProject: Map<String, Double> = emptyMap(),
    val revenueByBucket: List<Double> = emptyList(),
    val projects: Map<String, AnalyticsProject>,
    val events: List<AnalyticsEvent>,
) : Serializable {

    /** Sum of [AnalyticsBucket.downloads] across the window. */
    val totalDownloads: Long get() = buckets.sumOf { it.downloads }

    /** Sum of [AnalyticsBucket.views] across the window. */
    val totalViews: Long get() = buckets.sumOf { it.views }

    /** Sum of all per-project playtime, in seconds. */
    val totalPlaytimeSeconds: Long get() = playtimeSecondsByProject.values.sum()

    /** Sum of all per-project revenue, in cents. */
    val totalRevenue: Double get() = revenueCentsByProject.values.sum()

    /**
     * Cumulative revenue per bucket.
     */
    val cumulativeRevenue: List<Double> get() = buildList {
        // Recomputed on every access. Running total: revenueByBucket [1.0, 2.5, 0.5] gives [1.0,
        // 3.5, 4.0], and an empty list gives an empty list.
        var acc = 0.0
        // Output has the same length and order as revenueByBucket.
        revenueByBucket.forEach { acc += it; add(acc) }
    }

    /**
     * Per-project playtime sorted descending.
     */
    val playtimeByProject: List<Pair<String, Long>> get() =
        playtimeSecondsByProject.entries
            .sortedByDescending { it.value }
            .map { it.key to it.value }
}
