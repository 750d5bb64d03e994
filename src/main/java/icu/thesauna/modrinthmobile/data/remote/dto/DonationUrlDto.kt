/*
 * One donation link decoded from JSON; any missing field becomes an empty string.
 */
package icu.thesauna.modrinthmobile.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DonationUrlDto(
    val id: String = "",
    val platform: String = "",
    val url: String = ""
)
