/*
 * Holds nullable slices and minutes, both defaulting to null so the JSON may omit either key.
 */
package icu.thesauna.modrinthmobile.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsResolutionDto(
    val slices: Int? = null,
    val minutes: Int? = null
)
