/*
 * Builds the app's shared objects in dependency order: settings, the token store, the cache and
 * the rate-limit tracker, then the two HTTP clients, the Retrofit services over them, and last the
 * OAuth client and the repositories that take those services. Kotlin initializes these properties
 * top to bottom, so each may use only properties declared above it; moving httpClient above
 * authManager or rateLimitTracker would make it read null. The cache, the tracker and the auth
 * manager are single instances shared by everything given them.
 */
package icu.thesauna.modrinthmobile.core

import android.content.Context
import icu.thesauna.modrinthmobile.BuildConfig
import icu.thesauna.modrinthmobile.ModrinthApplication
import icu.thesauna.modrinthmobile.core.auth.AuthManager
import icu.thesauna.modrinthmobile.core.auth.OAuthClient
import icu.thesauna.modrinthmobile.core.network.AuthInterceptor
import icu.thesauna.modrinthmobile.core.network.ConnectivityObserver
import icu.thesauna.modrinthmobile.core.network.ModrinthHttp
import icu.thesauna.modrinthmobile.core.network.RateLimitInterceptor
import icu.thesauna.modrinthmobile.core.network.RateLimitTracker
import icu.thesauna.modrinthmobile.core.network.RetryInterceptor
import icu.thesauna.modrinthmobile.core.secure.SecureBlobStore
import icu.thesauna.modrinthmobile.data.remote.AnalyticsApiService
import icu.thesauna.modrinthmobile.data.remote.CurrencyApiService
import icu.thesauna.modrinthmobile.data.remote.ModrinthApiService
import icu.thesauna.modrinthmobile.data.remote.OAuthApiService
import icu.thesauna.modrinthmobile.data.repository.ExchangeRateRepository
import icu.thesauna.modrinthmobile.data.repository.ModrinthRepository
import icu.thesauna.modrinthmobile.data.repository.SettingsRepository
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Builds the app's long-lived objects once, at application start. Every server is a setting: a
 * JVM system property, read here once, with the real endpoint as its default.
 */
class AppContainer(application: ModrinthApplication) {
    val appContext: Context = application.applicationContext

    /**
     * Each property is read once, when the container is built, so setting it later has no effect;
     * an override must end in a slash like the defaults, since Retrofit rejects a base URL whose
     * path lacks one.
     */
    private val apiUrl = System.getProperty("modrinth.api.url", "https://api.modrinth.com/v2/")
    private val apiV3Url = System.getProperty("modrinth.api.v3.url", "https://api.modrinth.com/v3/")
    private val oauthUrl = System.getProperty("modrinth.oauth.url", "https://api.modrinth.com/_internal/")
    private val currencyUrl = System.getProperty("modrinth.currency.url", "https://api.frankfurter.dev/")

    /** No relay is known, so by default sign-in goes to Modrinth's authorize page directly. */
    private val relayUrl = System.getProperty("modrinth.relay.url", "")

    /**
     * With the version name in BuildConfig this gives "icu.thesauna.modrinthmobile/1.0.40".
     */
    private val userAgent = "icu.thesauna.modrinthmobile/" + BuildConfig.VERSION_NAME

    val settingsRepository = SettingsRepository(application)

    val authManager = AuthManager(SecureBlobStore(appContext))

    val cache = ApiCache(appContext)

    /**
     * One tracker, handed to both interceptors and to the repository, so all three work from the
     * same state.
     */
    private val rateLimitTracker = RateLimitTracker()

    /** Every Modrinth call goes through here: the session token, the user agent, retries and rate-limit tracking. */
    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(AuthInterceptor(authManager.tokenProvider, 0))
        .addInterceptor(AuthInterceptor(userAgent, 1))
        .addInterceptor(RetryInterceptor(rateLimitTracker))
        .addInterceptor(RateLimitInterceptor(rateLimitTracker))
        .build()

    /** The same client without the session token, for servers other than Modrinth's API. */
    private val plainClient: OkHttpClient = httpClient.newBuilder()
        .apply { interceptors().clear() }
        .addInterceptor(AuthInterceptor(userAgent, 1))
        .build()

    /**
     * Every service decodes with the same ModrinthHttp JSON settings and content type; only the
     * base URL and the client differ.
     */
    private fun retrofit(baseUrl: String, client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(ModrinthHttp.json.asConverterFactory(ModrinthHttp.contentType))
            .build()

    val api: ModrinthApiService = retrofit(apiUrl, httpClient).create(ModrinthApiService::class.java)

    /**
     * Analytics uses the v3 base and OAuth the internal base, but both go through httpClient and
     * so through the same interceptors as api.
     */
    private val analyticsApi = retrofit(apiV3Url, httpClient).create(AnalyticsApiService::class.java)

    private val oauthApi = retrofit(oauthUrl, httpClient).create(OAuthApiService::class.java)

    /**
     * plainClient keeps only the user-agent interceptor, so currency calls skip the token, retry
     * and rate-limit interceptors.
     */
    private val currencyApi = retrofit(currencyUrl, plainClient).create(CurrencyApiService::class.java)

    /**
     * The lambda reads the secret from authManager each time it is invoked rather than once here;
     * a null secret is passed on through orEmpty.
     */
    val oAuthClient = OAuthClient(appContext, oauthApi, relayUrl) { authManager.clientSecret().orEmpty() }

    val repository = ModrinthRepository(api, analyticsApi, ConnectivityObserver(appContext), cache, rateLimitTracker, authManager)

    /**
     * Shares the one ApiCache with the repository; its keys begin with "rate_".
     */
    val exchangeRateRepository = ExchangeRateRepository(currencyApi, cache)

    /**
     * Images also go over plainClient, so they pass only through the user-agent interceptor.
     */
    val imageLoader = ImageLoader(plainClient)
}
