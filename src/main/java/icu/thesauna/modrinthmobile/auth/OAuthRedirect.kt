package icu.thesauna.modrinthmobile.auth

import android.net.Uri

/** A parsed OAuth redirect. */
data class OAuthRedirect(
    val code: String?,
    val state: String?,
    val error: String?,
    val token: String?,
)

/**
 * The redirect as it reaches the app (modrinthstats://oauth/callback?...): `code`, `state`,
 * `error` and `token` from its query, each null when absent.
 */
fun OAuthRedirect(uri: Uri): OAuthRedirect =
    OAuthRedirect(
        code = uri.getQueryParameter("code"),
        state = uri.getQueryParameter("state"),
        error = uri.getQueryParameter("error"),
        token = uri.getQueryParameter("token"),
    )
