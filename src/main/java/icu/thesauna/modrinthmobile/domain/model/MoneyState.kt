package icu.thesauna.modrinthmobile.domain.model

/**
 * Currency preference plus the most recent [ExchangeRate] and whether that rate is stale.
 */
data class MoneyState(
    val currency: DisplayCurrency = DisplayCurrency.SYSTEM_DEFAULT,
    val rate: ExchangeRate? = null,
    val staleRate: Boolean = false
) {
    /** Currency code this state resolves to. */
    val currencyCode: String get() = currency.resolvedCode()

    /** Currency amounts are funded and paid out in, before any conversion. */
    val fundingDisplay: String get() = DisplayCurrency.FUNDING_CODE
}
