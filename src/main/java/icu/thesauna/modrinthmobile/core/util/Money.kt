package icu.thesauna.modrinthmobile.core.util

import icu.thesauna.modrinthmobile.domain.model.DisplayCurrency
import icu.thesauna.modrinthmobile.domain.model.ExchangeRate
import icu.thesauna.modrinthmobile.domain.model.MoneyState
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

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

    /**
     * [amount], in the funding currency, in the currency [state] asks for. The funding currency
     * itself needs no rate; another currency is reached only with a rate from the funding currency
     * to it, and otherwise the amount stays in the funding currency, flagged as a fallback.
     */
    fun amountFor(amount: Double, state: MoneyState, locale: Locale): ConvertedMoney {
        val target = state.currency.resolvedCode(locale)
        val rate = state.rate
        return when {
            target == DisplayCurrency.FUNDING_CODE ->
                ConvertedMoney(amount, target, converted = false, rate = null, fellBackToFundingCurrency = false)
            rate != null && rate.base == DisplayCurrency.FUNDING_CODE && rate.quote == target ->
                ConvertedMoney(amount * rate.rate, target, converted = true, rate = rate, fellBackToFundingCurrency = false)
            else ->
                ConvertedMoney(amount, DisplayCurrency.FUNDING_CODE, converted = false, rate = null, fellBackToFundingCurrency = true)
        }
    }

    /** [amountFor], formatted for [locale]. */
    fun display(amount: Double, state: MoneyState, locale: Locale): MoneyDisplay {
        val money = amountFor(amount, state, locale)
        return MoneyDisplay(
            text = Formats.currency(money.amount, money.currencyCode, locale),
            converted = money.converted,
            rate = money.rate,
            currencyCode = money.currencyCode,
            fellBackToFundingCurrency = money.fellBackToFundingCurrency,
        )
    }
}

/** Same as [Money.amountFor]. */
fun amountFor(amount: Double, state: MoneyState, locale: Locale): Money.ConvertedMoney =
    Money.amountFor(amount, state, locale)

private val dayLabel: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM d")
private val monthLabel: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM yyyy")

/**
 * Chart axis label for this epoch-millis instant in the device's zone: the day for windows of up
 * to 90 days, the month for longer ones and all time.
 */
fun Long.toChartLabel(days: Int): String =
    (if (days in 1..90) dayLabel else monthLabel).format(Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()))
