/*
 * Adds one header to every outgoing request before passing it down the OkHttp chain, and the kind
 * byte picks which header. For kind 0, headerValue is a token supplier that is invoked on each
 * request, so a changed token applies to the next call without rebuilding the client. Any other
 * kind treats headerValue as the User-Agent string.
 */
package icu.thesauna.modrinthmobile.core.network;

import java.io.IOException;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Kind 0 adds the {@code Authorization} header from a token supplier, skipping a null or blank
 * token; every other kind adds a fixed {@code User-Agent} header.
 */
public final class AuthInterceptor implements Interceptor {
    public final byte kind;
    /**
     * Must be a Function0 returning a String for kind 0 and a String otherwise; the casts in
     * intercept throw ClassCastException on a mismatch.
     */
    public final Object headerValue;

    public AuthInterceptor(Object headerValue, byte kind) {
        this.kind = kind;
        this.headerValue = headerValue;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        switch (kind) {
            case 0: {
                String token = (String) ((Function0<?>) headerValue).invoke();
                Request request = chain.request();
                // A token of "" or "   " sends the request unchanged rather than with an empty
                // Authorization header.
                if (token == null || StringsKt.isBlank(token)) {
                    return chain.proceed(request);
                }
                // header() replaces any Authorization value already on the request, and the token
                // is sent exactly as supplied, with no scheme prefix added.
                return chain.proceed(
                        request.newBuilder().header("Authorization", token).build()
                );
            }
            default:
                return chain.proceed(
                        chain.request().newBuilder().header("User-Agent", (String) headerValue).build()
                );
        }
    }
}
