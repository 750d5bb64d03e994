/*
 * Holds the analytics screen's state as read-only state flows and fills them from the container's
 * repository. The selected project id and the period together decide which analytics are loaded.
 * loadAnalytics reads both when it runs, so each must be set before it is called. The selection
 * comes from the saved setting, from the first fetched project when nothing is chosen yet, or from
 * other code writing the internal mutable flows.
 */
package icu.thesauna.modrinthmobile.ui.analytics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import icu.thesauna.modrinthmobile.core.AppContainer
import icu.thesauna.modrinthmobile.domain.model.AnalyticsPeriod
import icu.thesauna.modrinthmobile.domain.model.AnalyticsResult
import icu.thesauna.modrinthmobile.domain.model.CreatorProject
import icu.thesauna.modrinthmobile.ui.LoadState
import icu.thesauna.modrinthmobile.ui.toLoadState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AnalyticsViewModel(internal val container: AppContainer) : ViewModel() {

    private val _projects = MutableStateFlow<LoadState<List<CreatorProject>>>(LoadState.Loading)
    val projects: StateFlow<LoadState<List<CreatorProject>>> = _projects.asStateFlow()

    private val _analytics = MutableStateFlow<LoadState<AnalyticsResult>>(LoadState.Loading)
    val analytics: StateFlow<LoadState<AnalyticsResult>> = _analytics.asStateFlow()

    /**
     * Internal so the screen's callbacks can write the selection and the period directly. Writing
     * either one reloads nothing by itself, so a call to loadAnalytics has to follow.
     */
    internal val _selectedProjectId = MutableStateFlow<String?>(null)
    val selectedProjectId: StateFlow<String?> = _selectedProjectId.asStateFlow()

    internal val _period = MutableStateFlow(AnalyticsPeriod.ALL_TIME)
    val period: StateFlow<AnalyticsPeriod> = _period.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    init {
        // Follow the saved analytics project and load its analytics
        viewModelScope.launch {
            // Null ids are skipped, so clearing the saved setting keeps the current selection.
            container.settingsRepository.analyticsProjectId.collect { projectId ->
                if (projectId != null) { _selectedProjectId.value = projectId; loadAnalytics() }
            }
        }

        // Load the user's projects and preselect the first one if none is chosen
        viewModelScope.launch {
            _projects.value = LoadState.Loading
            _projects.value = container.repository.getMyProjects().onSuccess { projects ->
                if (_selectedProjectId.value == null) {
                    // An empty list leaves the selection null and skips the load, so analytics
                    // stay Loading.
                    _selectedProjectId.value = projects.value.firstOrNull()?.id
                    if (_selectedProjectId.value != null) { loadAnalytics() }
                }
            }.toLoadState()
        }
    }

    /** Reloads the project list and the selected project's analytics, flagged as refreshing until both are done. */
    fun refresh() {
        viewModelScope.launch {
            _isRefreshing.value = true
            // The finally block clears the flag even when a fetch throws or the coroutine is
            // cancelled. Unlike init, this reload never preselects a project.
            try {
                _projects.value = container.repository.getMyProjects().toLoadState()
                loadAnalytics()
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    suspend fun loadAnalytics() {
        // Returns with no change when no project is selected. Otherwise it shows Loading, then
        // passes the current period's days and the id to the repository.
        val projectId = _selectedProjectId.value ?: return
        _analytics.value = LoadState.Loading
        _analytics.value = container.repository.getAnalytics(_period.value.days, projectId).toLoadState()
    }
}
