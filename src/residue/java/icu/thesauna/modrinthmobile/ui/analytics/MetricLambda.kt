/*
 * Emits one analytics list item from derived data, chosen by variant. It skips the item when
 * shouldExecute says the changed flags allow the earlier output to be reused.
 */
package icu.thesauna.modrinthmobile.ui.analytics

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import icu.thesauna.modrinthmobile.domain.model.DerivedAnalytics

internal class MetricLambda(private val analytics: DerivedAnalytics, private val variant: Byte) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        @Suppress("NAME_SHADOWING") var composer = composer
        // variant picks the row: 0 metric row, 1 downloads chart, any other value cumulative
        // chart. This mapping differs from ChartLambda's.
        when (variant.toInt()) {
            0 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Each child gets 0 as its changed flags, while ChartLambda passes
                    // updateChangedFlags of its own flags with bit 0 set.
                    DerivedMetricRow(analytics, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    DerivedDownloadsChart(analytics, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Any variant other than 0 or 1 lands here, so the cumulative chart is the
                // default.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    CumulativeChart(analytics, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
