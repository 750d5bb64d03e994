package icu.thesauna.modrinthmobile.data.repository

import icu.thesauna.modrinthmobile.core.ApiCache
import icu.thesauna.modrinthmobile.data.remote.CurrencyApiService
import icu.thesauna.modrinthmobile.domain.model.DisplayCurrency
import icu.thesauna.modrinthmobile.domain.model.ExchangeRate
import icu.thesauna.modrinthmobile.domain.model.RatedConversion

/**
 * Rates from the funding currency to the display currency. A rate younger than a day is served
 * from the cache; an older one is fetched again, and served marked stale when the fetch fails.
 */
class ExchangeRateRepository(
    private val currencyApi: CurrencyApiService,
    private val cache: ApiCache,
) {
    /** The rate from USD to [code], or null for USD itself and when no rate was ever had. */
    suspend fun rateFor(code: String): RatedConversion? {
        if (code == DisplayCurrency.FUNDING_CODE) return null
        val key = "rate_" + code
        val cached = cache.get<ExchangeRate>(key)
        val age = cache.ageMillis(key) ?: Long.MAX_VALUE
        if (cached != null && age <= TTL_MS) return RatedConversion(cached, stale = false)
        return runCatching {
            val dto = currencyApi.rate(DisplayCurrency.FUNDING_CODE, code)
            ExchangeRate(dto.base, dto.quote, dto.rate, dto.date)
        }.fold(
            onSuccess = {
                cache.put(key, it, TTL_MS)
                RatedConversion(it, stale = false)
            },
            onFailure = { cached?.let { RatedConversion(it, stale = true) } },
        )
    }

    private companion object {
        const val TTL_MS = 86_400_000L
    }
}
