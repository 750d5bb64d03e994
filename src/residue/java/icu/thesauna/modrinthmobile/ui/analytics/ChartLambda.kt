package icu.thesauna.modrinthmobile.ui.analytics

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import icu.thesauna.modrinthmobile.domain.model.DerivedAnalytics

internal class ChartLambda(private val analytics: DerivedAnalytics, private val flags: Int, private val variant: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // variant picks the chart: 0 cumulative, 1 metric row, any other value downloads. The
        // passed changed flags are ignored.
        when (variant.toInt()) {
            0 -> CumulativeChart(analytics, composer, updateChangedFlags(flags or 1))
            1 -> DerivedMetricRow(analytics, composer, updateChangedFlags(flags or 1))
            else -> DerivedDownloadsChart(analytics, composer, updateChangedFlags(flags or 1))
        }
    }
}
