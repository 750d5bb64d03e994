/*
 * Describes one file of a version, decoded from JSON with kotlinx.serialization.
 */
package icu.thesauna.modrinthmobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing JSON keys take these defaults, and the JSON key file_type maps to fileType.
 */
@Serializable
data class VersionFileDto(
    val hashes: Map<String, String> = emptyMap(),
    val url: String = "",
    val filename: String = "",
    val primary: Boolean = false,
    val size: Long = 0,
    @SerialName("file_type") val fileType: String? = null,
)
