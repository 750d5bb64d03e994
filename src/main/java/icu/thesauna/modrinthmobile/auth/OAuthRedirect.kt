package icu.thesauna.modrinthmobile.auth

/** A parsed OAuth redirect. */
data class OAuthRedirect(
    val code: String?,
    val state: String?,
    val error: String?,
    val token: String?,
)
