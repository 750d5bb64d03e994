package icu.thesauna.modrinthmobile.auth

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Carries the OAuth redirect from the activity that receives it to the sign-in screen's
 * ViewModel. The consumer clears [codes] and remembers the redirect in [lastConsumed], both under
 * the bus's lock, so one redirect is handled once.
 */
class OAuthCallbackBus {
    val codes = MutableStateFlow<OAuthRedirect?>(null)

    var lastConsumed: OAuthRedirect? = null

    companion object {
        val shared = OAuthCallbackBus()
    }
}
