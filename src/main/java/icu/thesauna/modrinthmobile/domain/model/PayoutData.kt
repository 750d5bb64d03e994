package icu.thesauna.modrinthmobile.domain.model

import java.io.Serializable

/**
 * Snapshot of a user's payout setup.
 */
data class PayoutData(
    val balance: Double,
    val wallet: PayoutWallet,
    val walletType: String?,
    val payoutAddress: String?,
    val paypalAddress: String? = null,
    val paypalCountry: String? = null
) : Serializable {

    /** Best-known wallet address — prefers [payoutAddress], falls back to [paypalAddress]. */
    val walletAddress: String? get() = payoutAddress ?: paypalAddress
}
