/*
 * Draws one of two single-series line charts from DerivedAnalytics: cumulative downloads in the
 * tertiary color, or downloads per version in the primary color under a subtitle. Each source
 * point becomes a ChartPoint of label and value, keeping list order, and the list is wrapped in
 * one ChartSeries for LineChart. The chart byte, set at construction, picks the branch when invoke
 * is called as a composable.
 */
package icu.thesauna.modrinthmobile.ui.analytics

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.domain.model.DerivedAnalytics
import icu.thesauna.modrinthmobile.ui.components.ChartPoint
import icu.thesauna.modrinthmobile.ui.components.ChartSeries
import icu.thesauna.modrinthmobile.ui.components.LineChart

class AnalyticsChartContent {
    val chart: Byte
    val analytics: DerivedAnalytics

    public constructor(analytics: DerivedAnalytics, chart: Byte) {
        this.chart = chart
        this.analytics = analytics
    }

    // Two chart bodies share this class: 0 is the cumulative chart, anything else the per-version chart.
    @Composable
    public operator fun invoke() {
        when (chart.toInt()) {
            0 -> {
                val title = stringResource(R.string.analytics_cumulative)
                val accent = MaterialTheme.colorScheme.tertiary
                // Each point's label and value are copied unchanged into a ChartPoint.
                val asChartPoints = analytics.cumulativeDownloads.map { point ->
                    ChartPoint(point.label, point.value)
                }
                LineChart(listOf(ChartSeries(title, accent, asChartPoints)))
            }
            else -> {
                // The subtitle appears only above the per-version chart.
                Text(
                    text = stringResource(R.string.home_downloads_chart_subtitle),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                val title = stringResource(R.string.analytics_per_version)
                val primaryColor = MaterialTheme.colorScheme.primary
                // The version number serves as the x label and its download count as the value.
                val asChartPoints = analytics.points.map { point ->
                    ChartPoint(point.versionNumber, point.downloads)
                }
                LineChart(listOf(ChartSeries(title, primaryColor, asChartPoints)))
            }
        }
    }
}
