/*
 * Serializable JSON request body with a bucket_by string list and a filter_by map of string lists.
 */
package icu.thesauna.modrinthmobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Empty defaults are left out of the JSON unless the Json instance enables encodeDefaults.
 */
@Serializable
data class AnalyticsMetricRequestDto(
    @SerialName("bucket_by") val bucketBy: List<String> = emptyList(),
    @SerialName("filter_by") val filterBy: Map<String, List<String>> = emptyMap(),
)
