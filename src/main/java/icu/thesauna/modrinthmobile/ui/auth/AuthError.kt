package icu.thesauna.modrinthmobile.ui.auth

/**
 * Why a sign-in attempt failed, in terms the screen can render in the user's
 * language.
 */
sealed interface AuthError {
    /** The redirect failed our CSRF `state` check. */
    data object StateMismatch : AuthError

    /** The provider returned an OAuth error; [message] is its description. */
    data class ProviderRejected(val message: String) : AuthError

    /** The token endpoint answered `invalid_client`. */
    data object ClientRejected : AuthError

    /** The redirect carried neither an error, a token nor a code. */
    data object NoCode : AuthError

    /** The exchange failed or the returned token was malformed; [message] has the detail. */
    data class ExchangeFailed(val message: String) : AuthError

    /** The access token was rejected. */
    data object TokenRejected : AuthError
}
