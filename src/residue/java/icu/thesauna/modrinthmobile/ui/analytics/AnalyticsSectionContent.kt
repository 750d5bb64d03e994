/*
 * Shows either PlaytimeSection or EventsSection for a RealAnalytics, chosen by the variant byte at
 * each call to invoke.
 */
package icu.thesauna.modrinthmobile.ui.analytics

import androidx.compose.runtime.Composable
import icu.thesauna.modrinthmobile.domain.model.RealAnalytics

class AnalyticsSectionContent {
    val variant: Byte
    val analytics: RealAnalytics
    val changed: Int

    public constructor(analytics: RealAnalytics, changed: Int, variant: Byte) {
        this.variant = variant
        this.analytics = analytics
        this.changed = changed
    }

    // Restarts the playtime section (0) or the events section (anything else).
    @Composable
    public operator fun invoke() {
        when (variant.toInt()) {
            0 -> PlaytimeSection(analytics)
            else -> EventsSection(analytics)
        }
    }
}
