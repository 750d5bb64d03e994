package icu.thesauna.modrinthmobile.domain.model

import java.util.Currency
import java.util.Locale

/**
 * An ISO-4217 currency amounts can be displayed in.
 */
enum class DisplayCurrency(val code: String) {
    /**
     * Not a real ISO code. resolvedCode swaps in the locale's currency before any amount is
     * labelled with it.
     */
    SYSTEM_DEFAULT(""),
    USD("USD"),
    EUR("EUR"),
    GBP("GBP"),
    JPY("JPY"),
    CNY("CNY"),
    CAD("CAD"),
    AUD("AUD"),
    NZD("NZD"),
    CHF("CHF"),
    SEK("SEK"),
    NOK("NOK"),
    DKK("DKK"),
    PLN("PLN"),
    CZK("CZK"),
    HUF("HUF"),
    RON("RON"),
    BGN("BGN"),
    TRY("TRY"),
    ISK("ISK"),
    BRL("BRL"),
    MXN("MXN"),
    INR("INR"),
    KRW("KRW"),
    SGD("SGD"),
    HKD("HKD"),
    MYR("MYR"),
    THB("THB"),
    IDR("IDR"),
    PHP("PHP"),
    ZAR("ZAR");

    /** When true, [resolvedCode] falls back to the device locale's default currency. */
    fun isSystemDefault(): Boolean = this == SYSTEM_DEFAULT

    /**
     * The concrete ISO-4217 code to label converted amounts with. Maps
     * [SYSTEM_DEFAULT] to the device locale's default currency, falling back to
     * "USD" when the platform can't resolve it.
     */
    fun resolvedCode(locale: Locale = Locale.getDefault()): String =
        if (isSystemDefault()) {
            localeCurrencyCode(locale)
                ?: USD.code
        } else {
            // Fixed choices ignore the locale argument.
            code
        }

    companion object {
        /** Currency code of funding amounts. */
        const val FUNDING_CODE = "USD"

        /** Parses a stored code back to a currency, defaulting to [SYSTEM_DEFAULT]. */
        fun fromCode(code: String?): DisplayCurrency =
            DisplayCurrency.entries.firstOrNull { it.code.equals(code, ignoreCase = true) }
                ?: SYSTEM_DEFAULT

        /**
         * Currency.getInstance throws when the locale has no supported country. Failures and blank
         * codes both become null, so each caller picks its own fallback.
         */
        fun localeCurrencyCode(locale: Locale = Locale.getDefault()): String? = runCatching {
            Currency.getInstance(locale)?.currencyCode
        }.getOrNull()?.takeIf { it.isNotBlank() }
    }
}
