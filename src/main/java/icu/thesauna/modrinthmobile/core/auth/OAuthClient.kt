package icu.thesauna.modrinthmobile.core.auth

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AndroidRuntimeException

import androidx.browser.customtabs.CustomTabsIntent

import icu.thesauna.modrinthmobile.core.network.ModrinthHttp
import icu.thesauna.modrinthmobile.data.remote.OAuthApiService

import java.net.URLEncoder
import java.security.SecureRandom

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException

/**
 * Drives Modrinth's OAuth 2.0 authorization-code flow.
 *
 * [launchAuthorization] opens the authorization page in a Custom Tab. When a [relayUrl] is
 * configured, the flow starts at the relay; when it is blank, Modrinth's authorization page is
 * opened directly. The caller completes the flow at [exchangeCode] once it receives the code.
 */
class OAuthClient(
    private val context: Context,
    private val oAuthApiService: OAuthApiService,
    val relayUrl: String = "https://relay.example/modrinthmobile",
    private val secretProvider: () -> String,
) {
    /**
     * Generates a fresh OAuth `state` value and launches the authorization URL. Returns the
     * `state` so the caller can verify the returning callback, or `null` if no browser could be
     * launched.
     */
    fun launchAuthorization(
        clientId: String,
        redirectUri: String,
        scopes: List<String>,
    ): String? {
        // The same state goes into the relay start URL or the direct authorize URL, so the caller
        // can match either callback against it.
        val state = generateState()
        val uri =
            if (relayUrl.isNotBlank()) {
                Uri.parse(relayStartUri(relayUrl, state))
            } else {
                Uri.parse(buildAuthorizeUrl(clientId, redirectUri, scopes, state))
            }
        val tab = CustomTabsIntent.Builder().setShowTitle(true).build()
        // A failed launch returns null instead of throwing, so a non-null result always means an
        // activity was started.
        return try {
            launchUri(tab.intent, uri)
            state
        } catch (_: ActivityNotFoundException) {
            null
        } catch (_: AndroidRuntimeException) {
            null
        }
    }

    /**
     * Exchanges an authorization [code] for an access token. Runs off the main thread. The
     * [redirectUri] echoed here is the redirect used when Modrinth issued the code.
     */
    suspend fun exchangeCode(
        code: String,
        clientId: String,
        redirectUri: String,
    ): OAuthResult =
        withContext(Dispatchers.IO) {
            // The exchange needs the client secret; refuse without one, since the request would
            // only fail anyway.
            val clientSecret = runCatching { secretProvider().trim() }.getOrDefault("")
            if (clientSecret.isEmpty()) {
                return@withContext OAuthResult.Error(
                    "No OAuth client secret is configured for this application",
                    OAUTH_INVALID_CLIENT,
                )
            }
            // Any network or HTTP failure here becomes an OAuthResult.Error; this function never
            // throws for a failed exchange.
            runCatching {
                oAuthApiService.exchangeCode(
                    clientSecret,
                    code,
                    clientId,
                    redirectUri,
                    GRANT_TYPE,
                )
            }.fold(
                onSuccess = { response ->
                    val token = response.accessToken
                    if (token.isBlank()) {
                        // A blank token counts as failure, so Success always carries a non-blank
                        // token.
                        OAuthResult.Error("Token response did not contain an access token")
                    } else {
                        OAuthResult.Success(token)
                    }
                },
                onFailure = { error ->
                    val failure = error.describeExchangeFailure()
                    OAuthResult.Error(failure.message, failure.code)
                },
            )
        }

    private fun Throwable.describeExchangeFailure(): OAuthFailure {
        // Only an HttpException carries an error body; other throwables fall back to their own
        // message.
        val body = (this as? HttpException)?.response()?.errorBody()?.string()
        if (body.isNullOrBlank()) return OAuthFailure(code = null, message = message ?: "Token exchange failed")

        // A body that is not JSON in the OAuth error shape also falls back to the exception
        // message.
        val parsed = runCatching { ModrinthHttp.json.decodeFromString(OAuthErrorBody.serializer(), body) }.getOrNull()
            ?: return OAuthFailure(code = null, message = message ?: "Token exchange failed")
        // Blank fields count as absent, so the message prefers the description, then the error
        // code, then a fixed text.
        return OAuthFailure(
            code = parsed.error?.takeIf { it.isNotBlank() },
            message = parsed.description?.takeIf { it.isNotBlank() }
                ?: parsed.error?.takeIf { it.isNotBlank() }
                ?: "Token exchange failed",
        )
    }

    private fun generateState(): String {
        val bytes = ByteArray(STATE_BYTES)
        SecureRandom().nextBytes(bytes)
        // Each byte becomes two lowercase hex digits, so 16 bytes give 32 characters; byte -1
        // formats as "ff".
        return bytes.joinToString(separator = "") { "%02x".format(it) }
    }

    /**
     * Launches a copy of [intent] pointed at [uri], adding `FLAG_ACTIVITY_NEW_TASK` when [context]
     * is not an [Activity].
     */
    private fun launchUri(
        intent: Intent,
        uri: Uri,
    ) {
        // Copied so the caller's intent keeps its original data and flags.
        val launchIntent = Intent(intent)
        launchIntent.data = uri
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws
        // AndroidRuntimeException.
        if (context !is Activity) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(launchIntent)
    }

    private companion object {
        /**
         * 16 random bytes give 128 bits of state.
         */
        const val STATE_BYTES = 16

        /** Error code returned when no OAuth client secret is configured. */
        const val OAUTH_INVALID_CLIENT = "invalid_client"

        const val GRANT_TYPE = "authorization_code"
    }
}

private const val AUTHORIZE_URL = "https://modrinth.com/auth/authorize"

/** Builds the Modrinth authorization URL with the given client, redirect URI, scopes, and `state`. */
fun buildAuthorizeUrl(
    clientId: String,
    redirectUri: String,
    scopes: List<String>,
    state: String,
): String =
    "$AUTHORIZE_URL?response_type=code" +
        "&client_id=${encodeQueryValue(clientId)}" +
        "&redirect_uri=${encodeQueryValue(redirectUri)}" +
        "&scope=${scopes.joinToString("+")}" +
        "&state=${encodeQueryValue(state)}"

/**
 * Form encoding turns a space into "+" and "/" into "%2F". Scopes are joined with a literal "+"
 * and never go through this function.
 */
private fun encodeQueryValue(value: String): String = URLEncoder.encode(value, Charsets.UTF_8.name())

/**
 * The relay's `/start` endpoint under [baseUrl] (trailing slashes removed), carrying the OAuth
 * [state].
 */
fun relayStartUri(
    baseUrl: String,
    state: String,
): String = "${baseUrl.trimEnd('/')}/start?state=${encodeQueryValue(state)}"
