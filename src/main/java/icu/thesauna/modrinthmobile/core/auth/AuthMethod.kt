package icu.thesauna.modrinthmobile.core.auth

/** How the session token was obtained. Not persisted: a reloaded token counts as [OAUTH]. */
enum class AuthMethod {
    OAUTH,
}
