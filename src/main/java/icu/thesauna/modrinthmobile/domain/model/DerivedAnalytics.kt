package icu.thesauna.modrinthmobile.domain.model

import java.io.Serializable

/**
 * Pre-computed analytics totals and chart series.
 */
data class DerivedAnalytics(
    val windowLabel: String,
    val totalDownloads: Long,
    val totalFollowers: Long,
    val versionCount: Int,
    val points: List<VersionDataPoint>,
    val cumulativeDownloads: List<CumulativePoint>,
    val peak: Long
) : Serializable
