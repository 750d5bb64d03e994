/*
 * Suspend Retrofit binding that posts a form-encoded request to exchange an authorization code for
 * a token response.
 */
package icu.thesauna.modrinthmobile.data.remote;

import icu.thesauna.modrinthmobile.data.remote.dto.OAuthTokenResponseDto;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Trades an OAuth authorization {@code code} for an access token.
 */
public interface OAuthApiService {
    @FormUrlEncoded
    @POST("oauth/token")
    Object exchangeCode(
            @Header("Authorization") String clientSecret,
            @Field("code") String code,
            @Field("client_id") String clientId,
            @Field("redirect_uri") String redirectUri,
            @Field("grant_type") String grantType,
            Continuation<? super OAuthTokenResponseDto> continuation
    );
}
