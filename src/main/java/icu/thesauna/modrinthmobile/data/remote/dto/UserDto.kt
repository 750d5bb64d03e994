package icu.thesauna.modrinthmobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A user as the v2 API returns it. email and payout_data are null unless the token belongs to
 * this user and carries the matching scope.
 */
@Serializable
data class UserDto(
    val id: String,
    val username: String,
    val name: String? = null,
    val email: String? = null,
    val bio: String? = null,
    @SerialName("avatar_url") val avatarUrl: String = "",
    val created: String = "",
    val role: String = "developer",
    @SerialName("payout_data") val payoutData: PayoutDataDto? = null,
)

/** The payout setup of the signed-in user. */
@Serializable
data class PayoutDataDto(
    @Serializable(with = LenientDecimalSerializer::class) val balance: Double = 0.0,
    @SerialName("payout_wallet") val payoutWallet: String? = null,
    @SerialName("payout_wallet_type") val payoutWalletType: String? = null,
    @SerialName("payout_address") val payoutAddress: String? = null,
    @SerialName("paypal_address") val paypalAddress: String? = null,
    @SerialName("paypal_country") val paypalCountry: String? = null,
)
