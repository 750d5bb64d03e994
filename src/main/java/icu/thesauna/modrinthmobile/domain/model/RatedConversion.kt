package icu.thesauna.modrinthmobile.domain.model

/**
 * An exchange [rate] together with a flag telling whether it is [stale].
 */
data class RatedConversion(
    val rate: ExchangeRate,
    val stale: Boolean,
)
