package icu.thesauna.modrinthmobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every field has a default, so missing keys decode to empty strings or null instead of failing.
 */
@Serializable
data class AnalyticsMetricDto(
    @SerialName("source_project") val sourceProject: String = "",
    @SerialName("metric_kind") val metricKind: String = "",
    val downloads: Long? = null,
    val views: Long? = null,
    val seconds: Long? = null,
    // Kept as raw JSON since its shape is not fixed.
    val revenue: JsonElement? = null,
)
