/*
 * Serializable analytics query body that combines a time range, the metrics to return and a list
 * of project IDs, each written under a snake_case JSON key.
 */
package icu.thesauna.modrinthmobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsQueryDto(
    @SerialName("time_range")
    val timeRange: AnalyticsTimeRangeDto,
    @SerialName("return_metrics")
    val returnMetrics: AnalyticsReturnMetricsDto,
    @SerialName("project_ids")
    val projectIds: List<String>
)
