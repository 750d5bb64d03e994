package icu.thesauna.modrinthmobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A project as the v2 API returns it. Only id, team and title are required; every other missing
 * key falls back to its default, as the mapper expects.
 */
@Serializable
data class ProjectDto(
    val id: String,
    val team: String,
    val title: String,
    val slug: String? = null,
    val description: String = "",
    @SerialName("project_type") val projectType: String = "unknown",
    val status: String = "unknown",
    val categories: List<String> = emptyList(),
    @SerialName("additional_categories") val additionalCategories: List<String> = emptyList(),
    @SerialName("game_versions") val gameVersions: List<String> = emptyList(),
    val loaders: List<String> = emptyList(),
    val versions: List<String> = emptyList(),
    @SerialName("icon_url") val iconUrl: String? = null,
    val color: Long? = null,
    val license: LicenseDto = LicenseDto(),
    val published: String = "",
    val updated: String = "",
    val downloads: Long = 0,
    val followers: Long = 0,
    @SerialName("issues_url") val issuesUrl: String? = null,
    @SerialName("source_url") val sourceUrl: String? = null,
    @SerialName("wiki_url") val wikiUrl: String? = null,
    @SerialName("discord_url") val discordUrl: String? = null,
    @SerialName("donation_urls") val donationUrls: List<DonationUrlDto>? = null,
    @SerialName("monetization_status") val monetizationStatus: String = "",
    val body: String = "",
    val gallery: List<GalleryImageDto> = emptyList(),
)

/** One gallery image of a project; a blank title or description counts as none. */
@Serializable
data class GalleryImageDto(
    val url: String = "",
    val featured: Boolean = false,
    val title: String? = null,
    val description: String? = null,
)
