/*
 * Drives sign-in by collecting OAuth redirects from the shared callback bus and checking them
 * against the state value issued when the browser was opened. A passing code or token goes to an
 * exchange that stores the result through AuthManager. Progress and errors live in one AuthUiState
 * flow that each step updates by copy, while session state comes straight from AuthManager.
 * signInWithModrinth must run first, since it records the pending state that stateMatches needs. A
 * pasted token skips that check and is validated against the API instead.
 */
package icu.thesauna.modrinthmobile.ui.auth

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import icu.thesauna.modrinthmobile.auth.OAuthCallbackBus
import icu.thesauna.modrinthmobile.core.auth.AuthManager
import icu.thesauna.modrinthmobile.core.auth.AuthMethod
import icu.thesauna.modrinthmobile.core.auth.OAuthClient
import icu.thesauna.modrinthmobile.core.auth.OAuthResult
import icu.thesauna.modrinthmobile.core.auth.OAuthScopes
import icu.thesauna.modrinthmobile.data.repository.ModrinthRepository

import java.security.MessageDigest

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AuthViewModel(
    private val authManager: AuthManager,
    private val oAuthClient: OAuthClient,
    private val repository: ModrinthRepository,
) : ViewModel() {

    /** Session state the screen switches on. */
    val state = authManager.state

    /**
     * Every AuthViewModel uses this same instance, which is why claiming a redirect below locks on
     * it.
     */
    private val callbackBus = OAuthCallbackBus.shared

    /**
     * Starts with every flag off and no error.
     */
    private val _uiState = MutableStateFlow(
        AuthUiState(
            verifying = false,
            browserUnavailable = false,
            error = null,
            clientSecretRequired = false,
        ),
    )
    val uiState: StateFlow<AuthUiState> = _uiState.asStateFlow()

    /**
     * State value from the last launchAuthorization call. It is null until sign-in starts and is
     * cleared once a redirect passes the check, so each issued value is accepted at most once.
     */
    private var pendingState: String? = null

    init {
        // Runs for the lifetime of viewModelScope, handling each non-null redirect the bus emits.
        viewModelScope.launch {
            callbackBus.codes.collect { redirect ->
                if (redirect == null) return@collect
                // The check and the claim happen under one lock. The first collector to see a
                // redirect object records it in lastConsumed and nulls the bus value. Any later
                // collector finds the same object by identity and drops it as stale.
                val stale = synchronized(callbackBus) {
                    if (callbackBus.lastConsumed === redirect) {
                        true
                    } else {
                        callbackBus.lastConsumed = redirect
                        callbackBus.codes.value = null
                        false
                    }
                }
                if (stale) return@collect

                // Every branch below either clears verifying with an error or launches an exchange
                // that clears it when it finishes.
                _uiState.update { it.copy(verifying = true, error = null) }
                when {
                    // A provider error wins over any token or code carried in the same redirect.
                    redirect.error?.isNotBlank() == true ->
                        _uiState.update { it.copy(verifying = false, error = AuthError.ProviderRejected(redirect.error!!)) }

                    redirect.token?.isNotBlank() == true -> {
                        val token = redirect.token!!.trim()
                        // Length is measured after trimming, so a 4096-character token passes and
                        // one of 4097 is reported as malformed.
                        if (token.isEmpty() || token.length > 4096) {
                            _uiState.update { it.copy(verifying = false, error = AuthError.ExchangeFailed("malformed token response")) }
                            return@collect
                        }
                        // The format is checked before the state, so a malformed token reports
                        // ExchangeFailed even when the state is also wrong.
                        if (!stateMatches(redirect.state)) {
                            _uiState.update { it.copy(verifying = false, error = AuthError.StateMismatch) }
                            return@collect
                        }
                        // Cleared before the exchange starts, so replaying the same redirect fails
                        // stateMatches.
                        pendingState = null
                        viewModelScope.launch { exchangePastedToken(token) }
                    }

                    redirect.code != null && redirect.code!!.isNotBlank() -> {
                        if (!stateMatches(redirect.state)) {
                            _uiState.update { it.copy(verifying = false, error = AuthError.StateMismatch) }
                            return@collect
                        }
                        val code = redirect.code!!
                        pendingState = null
                        viewModelScope.launch { exchangeCode(code) }
                    }

                    else -> _uiState.update { it.copy(verifying = false, error = AuthError.NoCode) }
                }
            }
        }
    }

    /**
     * Opens the sign-in page in a browser, or flags that a client secret is
     * needed when there is neither a relay nor a stored secret.
     */
    fun signInWithModrinth(context: Context) {
        // A secret is only demanded when no relay is configured and none is stored.
        if (oAuthClient.relayUrl.isBlank() && !authManager.hasClientSecret) {
            _uiState.update {
                it.copy(
                    browserUnavailable = false,
                    error = null,
                    clientSecretRequired = true,
                )
            }
            return
        }

        // Clears flags and errors left by an earlier attempt before retrying.
        _uiState.update {
            it.copy(
                browserUnavailable = false,
                error = null,
                clientSecretRequired = false,
            )
        }
        // The returned value is the state sent with the request; null is treated as no browser
        // being available.
        val issued = oAuthClient.launchAuthorization(
            "YOUR_CLIENT_ID",
            "modrinthstats://oauth/callback",
            OAuthScopes.all,
        )
        if (issued != null) {
            pendingState = issued
        } else {
            _uiState.update { it.copy(browserUnavailable = true) }
        }
    }

    /**
     * Stores the OAuth client secret the user entered, then starts sign-in again with it. A blank
     * secret is not stored, so the form stays up.
     */
    fun submit(context: Context, secret: String) {
        viewModelScope.launch {
            authManager.storeClientSecret(secret)
            // Checked after storing, so sign-in restarts only when a secret is now held.
            if (authManager.hasClientSecret) signInWithModrinth(context)
        }
    }

    /** Compares the state the callback carried against the one we issued, in constant time. */
    fun stateMatches(returned: String?): Boolean {
        // With no pending value, every returned state is refused.
        val expected = pendingState ?: return false
        if (returned.isNullOrBlank()) return false
        // isEqual compares all bytes rather than stopping at the first difference. Inputs of
        // different lengths compare unequal.
        return MessageDigest.isEqual(
            expected.toByteArray(Charsets.UTF_8),
            returned.toByteArray(Charsets.UTF_8),
        )
    }

    /**
     * Manual entry path: it has no state check and leaves pendingState untouched. Blank input
     * returns without changing the UI state.
     */
    fun tokenPasted(raw: String) {
        val token = raw.trim()
        if (token.isBlank()) return
        _uiState.update { it.copy(verifying = true, error = null) }
        viewModelScope.launch { exchangePastedToken(token) }
    }

    private suspend fun exchangeCode(code: String) {
        when (
            val result = oAuthClient.exchangeCode(
                code,
                "YOUR_CLIENT_ID",
                "modrinthstats://oauth/callback",
            )
        ) {
            is OAuthResult.Success -> {
                // The error needs no clearing here, since it was already cleared when verifying
                // started.
                authManager.storeToken(result.token, AuthMethod.OAUTH)
                _uiState.update { it.copy(verifying = false) }
            }
            is OAuthResult.Error -> {
                // An errorCode of invalid_client gives ClientRejected and turns
                // clientSecretRequired on. Any other code gives ExchangeFailed with its message
                // and keeps the flag as it was, so this path never turns it off.
                val clientRejected = result.errorCode == "invalid_client"
                _uiState.update {
                    it.copy(
                        verifying = false,
                        error = if (clientRejected) AuthError.ClientRejected else AuthError.ExchangeFailed(result.message),
                        clientSecretRequired = it.clientSecretRequired || clientRejected,
                    )
                }
            }
        }
    }

    /** Checks the token against the API before storing it. */
    private suspend fun exchangePastedToken(raw: String) {
        // Validation comes first, so a rejected token never reaches AuthManager.
        if (repository.validateToken(raw)) {
            authManager.storeToken(raw, AuthMethod.OAUTH)
            _uiState.update { it.copy(verifying = false) }
        } else {
            _uiState.update { it.copy(verifying = false, error = AuthError.TokenRejected) }
        }
    }

}
