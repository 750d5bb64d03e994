/*
 * Keeps the sign-in state and OAuth client secret in memory, backed by a secure blob store.
 * loadExistingToken reads both stored values and moves the state out of Loading. storeToken,
 * signOut and markExpired change the state after that. Every method that touches the store runs
 * under one mutex, while tokenProvider and hasClientSecret read current values without locking.
 */
package icu.thesauna.modrinthmobile.core.auth

import icu.thesauna.modrinthmobile.core.network.ApiException
import icu.thesauna.modrinthmobile.core.secure.SecureBlobStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AuthManager(
  private val secureStore: SecureBlobStore,
  private val buildSecret: String? = null,
) {
  private val _state = MutableStateFlow<AuthState>(AuthState.Loading)
  val state: StateFlow<AuthState> = _state.asStateFlow()

  // Client secret, seeded from the build and replaced by a stored one if present
  private val _clientSecret = MutableStateFlow(buildSecret?.takeIf { it.isNotBlank() })
  /**
   * Returns null for a missing or blank secret, so hasClientSecret is false in both cases.
   */
  fun clientSecret(): String? = _clientSecret.value?.takeIf { it.isNotBlank() }
  val hasClientSecret: Boolean get() = clientSecret() != null

  // Current access token, read from the auth state.
  val tokenProvider: () -> String? = { (_state.value as? AuthState.Authenticated)?.token }

  private val mutex = Mutex()

  suspend fun loadExistingToken() = mutex.withLock {
    secureStore.get(KEY_CLIENT_SECRET)
      ?.takeIf { it.isNotBlank() }
      ?.let { _clientSecret.value = it }

    val token = secureStore.get(KEY_ACCESS_TOKEN)
    _state.value = if (!token.isNullOrBlank()) {
      // A stored token is always reported as OAUTH, because the sign-in method is not stored.
      AuthState.Authenticated(token, AuthMethod.OAUTH)
    } else {
      AuthState.Unauthenticated
    }
  }

  suspend fun storeToken(newToken: String, method: AuthMethod) = mutex.withLock {
    // A blank token is ignored: nothing is written and the state keeps its previous value.
    if (newToken.isNotBlank()) {
      secureStore.set(KEY_ACCESS_TOKEN, newToken)
      _state.value = AuthState.Authenticated(newToken, method)
    }
  }

  suspend fun storeClientSecret(secret: String) = mutex.withLock {
    val trimmed = secret.trim()
    if (trimmed.isNotBlank()) {
      secureStore.set(KEY_CLIENT_SECRET, trimmed)
      _clientSecret.value = trimmed
    }
  }

  /**
   * Only the token is removed, and the stored client secret stays.
   */
  suspend fun signOut() = mutex.withLock {
    secureStore.remove(KEY_ACCESS_TOKEN)
    _state.value = AuthState.Unauthenticated
  }

  /**
   * The stored token is kept, so a later loadExistingToken reports Authenticated again.
   */
  suspend fun markExpired() = mutex.withLock {
    _state.value = AuthState.Expired
  }

  val isAuthenticated: Boolean get() = _state.value is AuthState.Authenticated

  fun isCredentialError(e: Throwable): Boolean = e is ApiException.Unauthorized

  private companion object {
    const val KEY_ACCESS_TOKEN = "access_token"
    const val KEY_CLIENT_SECRET = "oauth_client_secret"
  }
}
