/*
 * Bundles optional view, download, playtime and revenue metric requests into one object serialized
 * under snake_case JSON keys.
 */
package icu.thesauna.modrinthmobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so absent JSON keys still decode.
 */
@Serializable
data class AnalyticsReturnMetricsDto(
    @SerialName("project_views") val projectViews: AnalyticsMetricRequestDto? = null,
    @SerialName("project_downloads") val projectDownloads: AnalyticsMetricRequestDto? = null,
    @SerialName("project_playtime") val projectPlaytime: AnalyticsMetricRequestDto? = null,
    @SerialName("project_revenue") val projectRevenue: AnalyticsMetricRequestDto? = null,
)
