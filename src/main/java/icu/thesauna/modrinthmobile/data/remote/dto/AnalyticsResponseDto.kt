/*
 * Holds a decoded analytics response: nested lists of metrics, projects keyed by string, and a
 * list of project events.
 */
package icu.thesauna.modrinthmobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to empty, so a payload missing any key still decodes instead of failing.
 */
@Serializable
data class AnalyticsResponseDto(
    val metrics: List<List<AnalyticsMetricDto>> = emptyList(),
    val projects: Map<String, AnalyticsProjectDto> = emptyMap(),
    @SerialName("project_events")
    val projectEvents: List<AnalyticsProjectEventDto> = emptyList(),
)
