/*
 * Stands in for the real endpoint settings: points every server setting of the app (the JVM
 * system properties AppContainer and TelemetryManager read) at one LabrinthStandIn, and names
 * what its data file (stubs/data/labrinth.json) holds, for tests.
 */
package icu.thesauna.modrinthmobile.stubs

/**
 * One stand-in server per class loader (a Robolectric sandbox holds its own copy of this object),
 * started on first use and left running until the JVM exits.
 */
object StandIn {
    /** Holds every scope the app asks for; user [USER_ID]. */
    const val FULL_TOKEN = "mrp_standInFullScopeToken00000000000000001"

    /** Lacks ANALYTICS and PAYOUTS_READ (and USER_READ_EMAIL), so analytics and payouts give 403. */
    const val NO_ANALYTICS_TOKEN = "mrp_standInNoAnalyticsToken000000000000002"

    /** Issued by the OAuth code exchange and by the relay; all scopes, user [USER_ID]. */
    const val OAUTH_TOKEN = "mro_standInOAuthIssuedToken000000000000003"

    /** All scopes, user [OTHER_USERNAME]: another creator, who owns only [PROJECT_LOADER_TOOLKIT]. */
    const val OTHER_CREATOR_TOKEN = "mrp_standInOtherCreatorToken0000000000004"
    const val OTHER_USERNAME = "toolsmith"

    /** All scopes, user [USER_ID]; for a test that revokes it with [LabrinthStandIn.revoke]. */
    const val REVOCABLE_TOKEN = "mrp_standInRevocableToken000000000000005"

    const val USER_ID = "Xk4mB7qa"
    const val USERNAME = "saunasmith"

    /** The user's projects, by downloads: Steam Vents > Birch Sauna > Loyly Shaders. */
    const val PROJECT_STEAM_VENTS = "AABBCC11"
    const val PROJECT_BIRCH_SAUNA = "DDEEFF22"
    const val PROJECT_LOYLY_SHADERS = "GGHHII33"

    /** Another user's library that Steam Vents depends on. */
    const val PROJECT_LOADER_TOOLKIT = "JJKKLL44"

    /** The client id the app sends (AuthViewModel's own). */
    const val OAUTH_CLIENT_ID = "YOUR_CLIENT_ID"
    const val OAUTH_CLIENT_SECRET = "standInClientSecret01"

    /** Exchanges for [OAUTH_TOKEN] with [OAUTH_CLIENT_ID] and [REDIRECT_URI]. */
    const val OAUTH_CODE = "standInAuthCode01"
    const val REDIRECT_URI = "modrinthstats://oauth/callback"

    /** The public key in the Sentry DSN. */
    const val SENTRY_KEY = "standinkey"

    private var server: LabrinthStandIn? = null

    /** Starts the server once and (re)sets the endpoint properties to it. */
    @Synchronized
    fun ensureStarted(): LabrinthStandIn {
        val running = server ?: LabrinthStandIn.start().also { server = it }
        pointAt(running)
        return running
    }

    /** Sets the endpoint properties to [standIn]. */
    fun pointAt(standIn: LabrinthStandIn) = properties(standIn).forEach { (key, value) -> System.setProperty(key, value) }

    /**
     * The endpoint settings for [standIn]. Sentry's DSN `http://key@host:port/sentry/1` makes it
     * post to `/sentry/api/1/envelope/`; Aptabase posts to `<host>/api/v0/event`.
     */
    fun properties(standIn: LabrinthStandIn): Map<String, String> {
        val base = standIn.baseUrl
        return linkedMapOf(
            "modrinth.api.url" to "$base/v2/",
            "modrinth.api.v3.url" to "$base/v3/",
            "modrinth.oauth.url" to "$base/_internal/",
            "modrinth.currency.url" to "$base/currency/",
            "modrinth.relay.url" to "$base/relay",
            "modrinth.sentry.dsn" to "http://$SENTRY_KEY@127.0.0.1:${standIn.port}/sentry/1",
            "modrinth.aptabase.host" to "$base/aptabase",
        )
    }
}
