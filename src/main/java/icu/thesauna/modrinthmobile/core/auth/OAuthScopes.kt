package icu.thesauna.modrinthmobile.core.auth

/** The scopes the app asks for at sign-in: read access to what it shows, nothing more. */
object OAuthScopes {
    private val labels = linkedMapOf(
        "USER_READ" to "Read your profile",
        "USER_READ_EMAIL" to "Read your email address",
        "PROJECT_READ" to "Read your projects",
        "VERSION_READ" to "Read your project versions",
        "ANALYTICS" to "Read your project analytics",
        "PAYOUTS_READ" to "Read your payouts and balance",
    )

    val all: List<String> = labels.keys.toList()

    /** A readable label for [scope]; an unknown scope is shown as it is. */
    fun describe(scope: String): String = labels[scope] ?: scope
}
