/*
 * Decodes a page of search hits; missing fields fall back to defaults, such as limit 10.
 */
package icu.thesauna.modrinthmobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchResultsDto(
    val hits: List<SearchHitDto> = emptyList(),
    @SerialName("total_hits") val totalHits: Long = 0,
    val limit: Long = 10,
    val offset: Long = 0,
)
