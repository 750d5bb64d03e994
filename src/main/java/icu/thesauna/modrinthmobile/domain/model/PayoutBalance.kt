package icu.thesauna.modrinthmobile.domain.model

import java.io.Serializable

/**
 * Payout balance of a user.
 *
 * @property unavailable `true` when the balance couldn't be fetched.
 */
data class PayoutBalance(
    val available: Double,
    val pending: Double,
    val withdrawnLifetime: Double,
    val withdrawnYtd: Double,
    val unavailable: Boolean = false
) : Serializable {
    /** Sum of available and pending amounts. */
    val outstanding: Double get() = available + pending
}
