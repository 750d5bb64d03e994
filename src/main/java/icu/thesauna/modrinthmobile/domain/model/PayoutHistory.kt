package icu.thesauna.modrinthmobile.domain.model

import java.io.Serializable

/**
 * Aggregated view of a user's payouts.
 *
 * @property unavailable `true` when the history couldn't be fetched.
 */
data class PayoutHistory(
    val allTime: Double,
    val lastMonth: Double,
    val entries: List<PayoutEntry>,
    val unavailable: Boolean = false
) : Serializable
