package icu.thesauna.modrinthmobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One project in a search result. */
@Serializable
data class SearchHitDto(
    @SerialName("project_id") val projectId: String = "",
    val slug: String? = null,
    val title: String = "",
    val description: String = "",
    @SerialName("project_type") val projectType: String = "",
    val downloads: Long = 0,
    val follows: Long = 0,
    @SerialName("icon_url") val iconUrl: String? = null,
    val author: String = "",
)
