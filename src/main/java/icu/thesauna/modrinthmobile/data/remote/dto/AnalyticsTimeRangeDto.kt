/*
 * Holds an analytics time window as start and end strings plus a resolution, none of which has a
 * default.
 */
package icu.thesauna.modrinthmobile.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsTimeRangeDto(
    val start: String,
    val end: String,
    val resolution: AnalyticsResolutionDto,
)
