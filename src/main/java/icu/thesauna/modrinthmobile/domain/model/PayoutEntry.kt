package icu.thesauna.modrinthmobile.domain.model

import java.io.Serializable
import java.time.Instant

/**
 * Single payout row.
 */
data class PayoutEntry(
    val created: Instant?,
    val amount: Double,
    val status: PayoutStatus
) : Serializable
