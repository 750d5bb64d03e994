/*
 * Renders one section of the analytics screen as lazy list item content, choosing the composable
 * from the numeric section code and feeding it the shared analytics data.
 */
package icu.thesauna.modrinthmobile.ui.analytics

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.domain.model.RealAnalytics
import icu.thesauna.modrinthmobile.ui.components.EmptyState

/** Lazy list item content of the analytics screen; [section] picks the section that is shown. */
class AnalyticsItemContent(val analytics: RealAnalytics, val section: Byte) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Codes 0 to 3 pick fixed sections, and any other value, such as 4 or -1, falls through to
        // the events section.
        when (section.toInt()) {
            0 ->
                    EmptyState(
                        title = stringResource(R.string.analytics_no_data_title),
                        message = stringResource(R.string.analytics_no_data_message, analytics.windowLabel)
                    )
            1 -> LiveNotice(analytics.windowLabel)
            // The metrics section gets the project count from the size of the projects list.
            2 -> RealMetrics(analytics, analytics.projects.size)
            3 -> PlaytimeSection(analytics)
            else -> EventsSection(analytics)
        }
    }
}
