/*
 * Decodes one game version entry from JSON; missing fields take the defaults, so version_type
 * becomes release.
 */
package icu.thesauna.modrinthmobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GameVersionTagDto(
    val version: String = "",
    @SerialName("version_type") val versionType: String = "release",
    val date: String = "",
    val major: Boolean = false
)
