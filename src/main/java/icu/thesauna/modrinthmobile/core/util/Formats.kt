/*
 * Turns counts, currency amounts and relative times into display strings. Counts use per-thread
 * formatters. Currency formatters are cached per locale and currency code in a shared map guarded
 * by one lock, and each cached formatter is then used under its own lock. Relative times step from
 * minutes to hours to days, and past 30 days they switch to a medium localized date in the system
 * zone.
 */
package icu.thesauna.modrinthmobile.core.util

import android.icu.text.CompactDecimalFormat
import icu.thesauna.modrinthmobile.domain.model.CountStyle
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Currency
import java.util.HashMap
import java.util.Locale

object Formats {
    // Cached per thread, since number format instances aren't thread-safe.
    val compactFormatter: ThreadLocal<CompactDecimalFormat> = ThreadLocal.withInitial {
        CompactDecimalFormat.getInstance(Locale.getDefault(), CompactDecimalFormat.CompactStyle.SHORT)
            .apply {
                maximumFractionDigits = 1
            }
    }
    val exactFormatter: ThreadLocal<NumberFormat> = ThreadLocal.withInitial {
        NumberFormat.getIntegerInstance(Locale.getDefault()).apply {
            isGroupingUsed = true
        }
    }
    private val currencyFormatterLock = Any()
    /**
     * A plain HashMap is shared across callers, so every access goes through
     * currencyFormatterLock; each cached formatter is shared too, so it formats under its own lock.
     */
    private val currencyFormatters = HashMap<Pair<Locale, String>, NumberFormat>()

    @JvmStatic
    fun count(value: Long, style: CountStyle): String = when (style) {
        CountStyle.COMPACT -> {
            // Values from 0 to 9,999 print exactly with grouping, while 10,000 and up, and any
            // negative value, go compact with at most one fraction digit.
            if (value in 0..<10_000) {
                exactFormatter.get()!!.format(value)
            } else {
                compactFormatter.get()!!.format(BigDecimal.valueOf(value))
            }
        }

        else -> exactFormatter.get()!!.format(value)
    }

    fun currency(amount: Double, currencyCode: String, locale: Locale): String {
        // The lookup and insert share one lock, so concurrent first calls for the same pair store
        // a single formatter.
        val formatter = synchronized(currencyFormatterLock) {
            currencyFormatters.getOrPut(locale to currencyCode) {
                buildCurrencyFormatter(currencyCode, locale)
            }
        }
        return synchronized(formatter) { formatter.format(amount) }
    }

    private fun buildCurrencyFormatter(currencyCode: String, locale: Locale): NumberFormat {
        val formatter = NumberFormat.getCurrencyInstance(locale)
        // Currency.getInstance throws on an unknown code, and runCatching turns that into null,
        // which leads to the fallback pattern below.
        val currency = runCatching { Currency.getInstance(currencyCode) }.getOrNull()
        if (currency != null) {
            formatter.currency = currency
            // defaultFractionDigits is -1 for pseudo-currencies, so it is clamped to 0; a currency
            // with 0 digits then shows no decimals, while one with 2 shows two.
            val digits = currency.defaultFractionDigits.let { if (it < 0) 0 else it }
            formatter.minimumFractionDigits = digits
            formatter.maximumFractionDigits = digits
        } else {
            val symbols = DecimalFormatSymbols.getInstance(locale).apply {
                // The raw code becomes the symbol placed after the amount, so 12.5 with code ABC
                // formats as 12.50 ABC in an English locale.
                this.currencySymbol = currencyCode
            }
            return DecimalFormat("#,##0.00 \u00a4", symbols)
        }
        return formatter
    }

    private val dateFormatter: DateTimeFormatter =
        DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    private val dateTimeFormatter: DateTimeFormatter =
        DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)

    fun relative(instant: Instant, now: Instant = Instant.now()): String {
        // An instant after now gives a negative duration, so minutes is below 1 and future times
        // read "just now".
        val duration = Duration.between(instant, now)
        val minutes = duration.toMinutes()
        if (minutes < 1) return "just now"
        if (minutes < 60) return "$minutes min ago"
        // Each unit truncates, so 90 minutes reads "1 hr ago".
        val hours = duration.toHours()
        if (hours < 24) return "$hours hr ago"
        val days = duration.toDays()
        if (days < 30) return "$days days ago"
        val zoned = instant.atZone(ZoneId.systemDefault())
        return dateFormatter.format(zoned)
    }
}
