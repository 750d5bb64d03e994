/*
 * Models the session as one of four states, where only Authenticated carries a token and its
 * AuthMethod.
 */
package icu.thesauna.modrinthmobile.core.auth

/** The current session state. */
sealed interface AuthState {
    data object Loading : AuthState

    data object Unauthenticated : AuthState

    data class Authenticated(
        val token: String,
        val method: AuthMethod,
    ) : AuthState

    data object Expired : AuthState
}
