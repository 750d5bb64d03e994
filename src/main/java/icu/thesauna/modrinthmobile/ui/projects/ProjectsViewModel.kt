package icu.thesauna.modrinthmobile.ui.projects

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import icu.thesauna.modrinthmobile.core.AppContainer
import icu.thesauna.modrinthmobile.data.repository.PortfolioOverview
import icu.thesauna.modrinthmobile.domain.model.ProjectType
import icu.thesauna.modrinthmobile.ui.LoadState
import icu.thesauna.modrinthmobile.ui.toLoadState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Loads the portfolio overview once, when the view model is created.
 */
class ProjectsViewModel(
    private val container: AppContainer,
) : ViewModel() {
    /**
     * Starts as Loading, so observers see a loading state until the first overview request
     * returns.
     */
    private val _state = MutableStateFlow<LoadState<PortfolioOverview>>(LoadState.Loading)
    val state: StateFlow<LoadState<PortfolioOverview>> = _state.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    val _sort = MutableStateFlow(ProjectSort.DOWNLOADS)
    val sort: StateFlow<ProjectSort> = _sort.asStateFlow()

    private val _typeFilter = MutableStateFlow<ProjectType?>(null)

    init {
        refresh()
    }

    /** Reloads the overview; the list keeps showing the last one until the new one arrives. */
    fun refresh() {
        viewModelScope.launch {
            // Set inside the coroutine before the call, so isRefreshing stays true for the whole
            // first load.
            _isRefreshing.value = true
            try {
                _state.value = container.repository.getPortfolioOverview().toLoadState()
            } finally {
                // The refreshing flag is cleared even when loading fails
                _isRefreshing.value = false
            }
        }
    }

    /** Orders the list; the overview is not reloaded. */
    fun sortBy(sort: ProjectSort) {
        _sort.value = sort
    }
}
