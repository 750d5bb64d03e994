/*
 * Holds a payout balance decoded from JSON, with each of its four amounts read through
 * LenientDecimalSerializer.
 */
package icu.thesauna.modrinthmobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any key missing from the JSON leaves its amount at 0.0.
 */
@Serializable
data class PayoutBalanceDto(
    @Serializable(with = LenientDecimalSerializer::class) val available: Double = 0.0,
    @Serializable(with = LenientDecimalSerializer::class) val pending: Double = 0.0,
    @SerialName("withdrawn_lifetime")
    @Serializable(with = LenientDecimalSerializer::class) val withdrawnLifetime: Double = 0.0,
    @SerialName("withdrawn_ytd")
    @Serializable(with = LenientDecimalSerializer::class) val withdrawnYtd: Double = 0.0
)
