package icu.thesauna.modrinthmobile.core.util

import icu.thesauna.modrinthmobile.domain.model.ExchangeRate

object Money {
    /**
     * The flags record whether the requested display currency was reached or the funding currency
     * was used instead.
     */
    data class MoneyDisplay(
        val text: String,
        /** True when [text] is in a currency other than the funding currency itself. */
        val converted: Boolean,
        /** The rate used when [converted]. */
        val rate: ExchangeRate?,
        val currencyCode: String,
        /** True when [currencyCode] is the funding currency because no rate was available for the
         * requested display currency. */
        val fellBackToFundingCurrency: Boolean,
    )

    /**
     * Carries the same flags as MoneyDisplay, but holds the raw amount instead of formatted text.
     */
    data class ConvertedMoney(
        val amount: Double,
        val currencyCode: String,
        val converted: Boolean,
        val rate: ExchangeRate?,
        val fellBackToFundingCurrency: Boolean,
    )
}
