@file:JvmName("OAuthClientKt")

package icu.thesauna.modrinthmobile.core.auth

import java.net.URLEncoder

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
