package icu.thesauna.modrinthmobile.ui.projects

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import icu.thesauna.modrinthmobile.data.repository.PortfolioOverview
import icu.thesauna.modrinthmobile.domain.model.CreatorProject
import icu.thesauna.modrinthmobile.ui.LoadState
import icu.thesauna.modrinthmobile.ui.components.ErrorState

/**
 * The project list's items: header and sort chips in every state, then the skeleton, the error
 * with retry, or the (stale-marked) sorted rows. The states are read here, inside the list's
 * content, so a change rebuilds the items without recomposing the screen.
 */
internal class ProjectsLazyContent(
    private val model: ProjectsViewModel,
    private val isRefreshing: State<Boolean>,
    private val sort: State<ProjectSort>,
    private val state: State<LoadState<PortfolioOverview>>,
    private val onProjectClick: (CreatorProject) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(content: LazyListScope) {
        val slot = ProjectsScreenSlot(model, sort)
        content.item { slot.header(this, isRefreshing) }
        content.item { slot.sortChips(this) }

        when (val value = state.value) {
            is LoadState.Loading -> content.item { ProjectsScreenSlots(0)() }
            is LoadState.Error -> content.item { ErrorState(value.error, model::refresh) }
            is LoadState.Success -> {
                // Stale projects are still listed, under the banner.
                if (value.stale) {
                    content.item { ProjectsScreenSlots(1, savedAt = value.lastUpdatedAt)() }
                }
                val projects = value.data.projects.sortedWith(sort.value.comparator)
                if (projects.isEmpty()) {
                    content.item { ProjectsScreenSlots(2)() }
                } else {
                    val row = ProjectItemContent(projects, onProjectClick)
                    content.items(projects.size, key = { projects[it].id }) { index -> row(this, index) }
                }
            }
        }
    }
}
