package icu.thesauna.modrinthmobile.core.auth

import kotlinx.serialization.Serializable

/** Shape of an OAuth error response body. */
@Serializable
data class OAuthErrorBody(
    val error: String? = null,
    val description: String? = null,
)
