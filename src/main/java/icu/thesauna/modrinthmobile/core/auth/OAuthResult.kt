package icu.thesauna.modrinthmobile.core.auth

/** Outcome of an authorization-code exchange; it never throws. */
sealed interface OAuthResult {
    data class Success(val token: String) : OAuthResult

    /** [errorCode] is the OAuth `error` value when the server sent one, e.g. "invalid_client". */
    data class Error(val message: String, val errorCode: String? = null) : OAuthResult
}

/** A failed exchange described from its error body: the OAuth error code and a message. */
internal data class OAuthFailure(val code: String?, val message: String)
