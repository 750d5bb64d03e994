/*
 * Holds one payout decoded from JSON, and any missing key falls back to its default.
 */
package icu.thesauna.modrinthmobile.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class PayoutDto(
    val created: String = "",
    val amount: Long = 0L,
    val status: String = "unknown"
)
