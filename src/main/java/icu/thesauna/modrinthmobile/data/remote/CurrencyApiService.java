/*
 * Suspend Retrofit call that fetches the exchange rate from a base to a quote currency, both
 * placed as path segments.
 */
package icu.thesauna.modrinthmobile.data.remote;

import icu.thesauna.modrinthmobile.data.remote.dto.ExchangeRateDto;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CurrencyApiService {
    @GET("v2/rate/{base}/{quote}")
    Object rate(@Path("base") String base, @Path("quote") String quote, Continuation<? super ExchangeRateDto> continuation);
}
