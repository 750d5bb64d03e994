package icu.thesauna.modrinthmobile.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import icu.thesauna.modrinthmobile.core.AppContainer
import icu.thesauna.modrinthmobile.core.telemetry.TelemetryManager
import icu.thesauna.modrinthmobile.data.repository.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Thin viewmodel exposing the settings flow and app container to the screen. */
class SettingsViewModel(val container: AppContainer) : ViewModel() {
    /**
     * Null until the repository first emits. Upstream stays collected for 5 seconds after the last
     * subscriber leaves, so a quick resubscribe does not restart it.
     */
    val settings: StateFlow<Settings?> = container.settingsRepository.settings
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    // Latest rate-limit headers from the repository's tracker.
    val rateLimit = container.repository.rateLimitTracker.budget

    /** Empties the API cache, in memory and on disk, off the main thread. */
    fun clearCache() {
        viewModelScope.launch(Dispatchers.IO) { ClearCacheJob(this@SettingsViewModel)() }
    }

    /** Signs out; the sign-in gate then shows the sign-in screen. */
    fun signOut() {
        viewModelScope.launch {
            container.authManager.signOut()
            forgetSession()
        }
    }

    /**
     * Forgets the signed-out user's id and cached data, so nothing of theirs is shown or sent in
     * the next session. Account's sign-out and Settings' Revoke access both end here.
     */
    suspend fun forgetSession() {
        container.repository.forgetUser()
        withContext(Dispatchers.IO) { ClearCacheJob(this@SettingsViewModel)() }
    }

    /**
     * Stores the crash-reporting choice, then applies it at once, so reports start or stop without
     * waiting for the next start of the app.
     */
    suspend fun setCrashReportingEnabled(enabled: Boolean) {
        container.settingsRepository.setCrashReportingEnabled(enabled)
        TelemetryManager.updateCrashReportingConsent(container.appContext, enabled)
    }

    /** Stores the usage-analytics choice, then applies it at once. */
    suspend fun setAnalyticsEnabled(enabled: Boolean) {
        container.settingsRepository.setAnalyticsEnabled(enabled)
        TelemetryManager.updateAnalyticsConsent(container.appContext, enabled)
    }
}
