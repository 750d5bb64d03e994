/*
 * Decodes a license from JSON; url is null when absent.
 */
package icu.thesauna.modrinthmobile.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class LicenseDto(
    val id: String = "",
    val name: String = "",
    val url: String? = null
)
