/*
 * Renders one project row of a lazy list by index, animating its placement and passing the clicked
 * project to the caller's callback.
 */
package icu.thesauna.modrinthmobile.ui.projects

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import icu.thesauna.modrinthmobile.domain.model.CreatorProject
import icu.thesauna.modrinthmobile.ui.components.ProjectRowShared

internal class ProjectItemContent(
    private val items: List<CreatorProject>,
    private val onProjectClick: (CreatorProject) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie in 0 until items.size, or the lookup throws.
        val project = items[index]
        ProjectRowShared(
            project = project,
            modifier = with(scope) { Modifier.animateItem() },
            onClick = remember(onProjectClick, project) { { onProjectClick(project) } },
        )
    }
}
