/*
 * Describes one version record decoded from JSON with kotlinx.serialization, mapping snake_case
 * keys to camelCase properties and holding nested dependency and file records.
 */
package icu.thesauna.modrinthmobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when id, project_id or author_id is missing; any other absent key takes its
 * default, so an empty files list or a status of "unknown" may only mean the key was absent.
 */
@Serializable
data class VersionDto(
    val id: String,
    @SerialName("project_id") val projectId: String,
    @SerialName("author_id") val authorId: String,
    val name: String = "",
    @SerialName("version_number") val versionNumber: String = "",
    val changelog: String? = null,
    val dependencies: List<VersionDependencyDto> = emptyList(),
    @SerialName("game_versions") val gameVersions: List<String> = emptyList(),
    @SerialName("version_type") val versionType: String = "release",
    val loaders: List<String> = emptyList(),
    val featured: Boolean = false,
    val status: String = "unknown",
    @SerialName("requested_status") val requestedStatus: String? = null,
    @SerialName("date_published") val datePublished: String = "",
    val downloads: Long = 0,
    val files: List<VersionFileDto> = emptyList(),
    val environment: String = "unknown"
)
