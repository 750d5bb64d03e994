/*
 * Retrofit suspend binding that posts an analytics query body and fetches the payout balance. The
 * trailing Continuation makes each method a Kotlin suspend function returning the decoded DTO.
 */
package icu.thesauna.modrinthmobile.data.remote;

import icu.thesauna.modrinthmobile.data.remote.dto.AnalyticsQueryDto;
import icu.thesauna.modrinthmobile.data.remote.dto.AnalyticsResponseDto;
import icu.thesauna.modrinthmobile.data.remote.dto.PayoutBalanceDto;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AnalyticsApiService {
    @POST("analytics")
    Object queryAnalytics(@Body AnalyticsQueryDto analyticsQueryDto, Continuation<? super AnalyticsResponseDto> continuation);

    @GET("payout/balance")
    Object getPayoutBalance(Continuation<? super PayoutBalanceDto> continuation);
}
