/*
 * Holds the sign-in screen's progress, browser, error and client-secret flags.
 */
package icu.thesauna.modrinthmobile.ui.auth

data class AuthUiState(
    val verifying: Boolean,
    val browserUnavailable: Boolean,
    val error: AuthError?,
    val clientSecretRequired: Boolean,
)
