package icu.thesauna.modrinthmobile.domain.model

import java.io.Serializable

/**
 * Exchange rate between two ISO-4217 currencies. [rate] is units of
 * [quote] per 1 unit of [base].
 */
data class ExchangeRate(
    val base: String,
    val quote: String,
    val rate: Double,
    /** Timestamp of the rate, or null when unknown. */
    val asOf: String?
) : Serializable
