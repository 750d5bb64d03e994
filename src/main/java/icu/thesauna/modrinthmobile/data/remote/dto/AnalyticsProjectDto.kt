/*
 * Decodes a project's id, slug, display name and icon URL from JSON.
 */
package icu.thesauna.modrinthmobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let JSON missing any key still decode; the JSON "name" key fills title.
 */
@Serializable
data class AnalyticsProjectDto(
    val id: String = "",
    val slug: String? = null,
    @SerialName("name") val title: String = "",
    @SerialName("icon_url") val iconUrl: String? = null,
)
