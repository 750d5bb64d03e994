package icu.thesauna.modrinthmobile.ui.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import icu.thesauna.modrinthmobile.core.AppContainer
import icu.thesauna.modrinthmobile.core.auth.AuthState
import icu.thesauna.modrinthmobile.core.auth.OAuthScopes
import icu.thesauna.modrinthmobile.domain.model.CreatorUser
import icu.thesauna.modrinthmobile.ui.LoadState
import icu.thesauna.modrinthmobile.ui.settings.SettingsViewModel
import icu.thesauna.modrinthmobile.ui.toLoadState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AccountViewModel(private val container: AppContainer) : ViewModel() {
    private val _user = MutableStateFlow<LoadState<CreatorUser>>(LoadState.Loading)
    val user: StateFlow<LoadState<CreatorUser>> = _user.asStateFlow()

    /** Number of projects owned by this user. -1 until loaded. */
    private val _projectCount = MutableStateFlow(-1)
    val projectCount: StateFlow<Int> = _projectCount.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean>
        get() = _isRefreshing

    init {
        // Reload when auth state changes (sign in / sign out / token refresh).
        viewModelScope.launch {
            // Runs for the life of viewModelScope, so every Authenticated emission refetches both
            // the user and the project count, and the Loading state resets the user to Loading.
            container.authManager.state.collect { state ->
                when (state) {
                    is AuthState.Authenticated -> loadAll()
                    AuthState.Loading -> _user.value = LoadState.Loading
                    else -> { /* other states: nothing to do */ }
                }
            }
        }
    }

    /**
     * Starts two independent coroutines that are not awaited and may finish in either order.
     */
    private fun loadAll() {
        fetchUser()
        fetchProjectCount()
    }

    fun fetchUser() {
        // Set before launching so the UI shows Loading at once, which also clears an earlier Error
        // on retry.
        _user.value = LoadState.Loading
        viewModelScope.launch {
            _user.value = container.repository.getCurrentUser().toLoadState()
        }
    }

    private fun fetchProjectCount() {
        viewModelScope.launch {
            // On failure the count is left as it was: -1 before any success, otherwise the last
            // loaded size.
            container.repository.getUserProjects().fold(
                onSuccess = { list -> _projectCount.value = list.value.size },
                onFailure = { /* keep -1 */ },
            )
        }
    }

    fun signOut() {
        viewModelScope.launch {
            container.authManager.signOut()
            SettingsViewModel(container).forgetSession()
            // Set only after signOut() has returned.
            _user.value = LoadState.Loading
        }
    }

    fun refresh() {
        _isRefreshing.value = true
        loadAll()
        // Reset refreshing flag once both finished. Cheap approximation: after 1s.
        viewModelScope.launch {
            kotlinx.coroutines.delay(1_000)
            _isRefreshing.value = false
        }
    }

    /** All OAuth scopes, with human-readable labels. */
    val grantedScopes: List<Pair<String, String>> =
        OAuthScopes.all.map { it to OAuthScopes.describe(it) }
}
