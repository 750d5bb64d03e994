package icu.thesauna.modrinthmobile.data.remote.dto

import kotlinx.serialization.Serializable

/** Units of [quote] per one [base], as of [date]. */
@Serializable
data class ExchangeRateDto(
    val base: String,
    val quote: String,
    val rate: Double,
    val date: String? = null,
)
