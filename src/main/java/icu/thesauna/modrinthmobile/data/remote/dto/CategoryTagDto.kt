/*
 * Category tag decoded from JSON with kotlinx.serialization.
 */
package icu.thesauna.modrinthmobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys become empty strings, except header, which stays null.
 */
@Serializable
data class CategoryTagDto(
    val icon: String = "",
    val name: String = "",
    @SerialName("project_type") val projectType: String = "",
    val header: String? = null
)
