/*
 * Holds one project's detail data as StateFlows that all start as Loading, and replaces each one
 * with a repository result through toLoadState. load starts the fetches, each in its own
 * coroutine, so the states update independently and in whatever order the requests finish.
 * Separately, changelogFor tracks which version's changelog is expanded.
 */
package icu.thesauna.modrinthmobile.ui.projectdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import icu.thesauna.modrinthmobile.core.AppContainer
import icu.thesauna.modrinthmobile.domain.model.CreatorProject
import icu.thesauna.modrinthmobile.domain.model.CreatorVersion
import icu.thesauna.modrinthmobile.domain.model.TeamMember
import icu.thesauna.modrinthmobile.ui.LoadState
import icu.thesauna.modrinthmobile.ui.toLoadState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Loads the data a project detail page shows, starting the four requests in parallel
 * inside `viewModelScope`.
 */
class ProjectDetailViewModel(
    private val container: AppContainer,
) : ViewModel() {

    private val _project = MutableStateFlow<LoadState<CreatorProject>>(LoadState.Loading)
    val project: StateFlow<LoadState<CreatorProject>> = _project.asStateFlow()

    private val _versions = MutableStateFlow<LoadState<List<CreatorVersion>>>(LoadState.Loading)
    val versions: StateFlow<LoadState<List<CreatorVersion>>> = _versions.asStateFlow()

    private val _members = MutableStateFlow<LoadState<List<TeamMember>>>(LoadState.Loading)
    val members: StateFlow<LoadState<List<TeamMember>>> = _members.asStateFlow()

    private val _dependencies = MutableStateFlow<LoadState<List<CreatorProject>>>(LoadState.Loading)

    private val _changelogFor = MutableStateFlow<String?>(null)
    val changelogFor: StateFlow<String?> = _changelogFor.asStateFlow()

    /**
     * The id most recently passed to load. It is set before any result arrives.
     */
    private var loadedProjectId: String? = null

    /** Does nothing when [projectId] is already the loaded project, unless it failed to load. */
    fun load(projectId: String) {
        // Only the project state is checked. A repeat call for the same id while the project is
        // Loading or Success returns at once, while an Error there refetches all four, including
        // the ones that succeeded.
        if (projectId == loadedProjectId && _project.value !is LoadState.Error) return
        loadedProjectId = projectId
        // Previous values are not reset to Loading, so when a new id is loaded the old data stays
        // visible until each request replaces it.
        viewModelScope.launch {
            _project.value = container.repository.getProject(projectId).toLoadState()
        }
        viewModelScope.launch {
            _versions.value = container.repository.getProjectVersions(projectId).toLoadState()
        }
        viewModelScope.launch {
            _members.value = container.repository.getProjectMembers(projectId).toLoadState()
        }
        viewModelScope.launch {
            _dependencies.value = container.repository.getProjectDependencies(projectId).toLoadState()
        }
    }

    /** Shows the changelog of version [versionId], or hides it when it is the one shown. */
    fun toggleChangelog(versionId: String) {
        // With v1 shown, toggling v1 gives null and toggling v2 gives v2.
        _changelogFor.value = if (_changelogFor.value == versionId) null else versionId
    }
}
