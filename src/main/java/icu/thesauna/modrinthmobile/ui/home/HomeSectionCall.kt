/*
 * Picks which home section to draw when invoked: a type byte of 0 draws the top projects section,
 * and any other value draws recent activity.
 */
package icu.thesauna.modrinthmobile.ui.home

import androidx.compose.runtime.Composable
import icu.thesauna.modrinthmobile.data.repository.PortfolioOverview

class HomeSectionCall(private val overview: PortfolioOverview, private val navigateToProject: (String) -> Unit, private val type: Byte) {
    @Composable operator fun invoke() {
        when (type) {
            0.toByte() -> TopProjectsSection(overview, navigateToProject)
            else -> RecentActivitySection(overview, navigateToProject)
        }
    }
}
