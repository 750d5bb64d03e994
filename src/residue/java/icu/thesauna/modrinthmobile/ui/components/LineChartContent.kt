package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Holds the chart arguments and passes them unchanged to LineChart when invoked.
 */
class LineChartContent(
    private val series: List<ChartSeries>,
    private val modifier: Modifier,
    private val onSelect: (ChartSeries) -> String,
    private val labelOf: (Float) -> String,
) {
    @Composable
    operator fun invoke() {
        LineChart(series, modifier, onSelect, labelOf)
    }
}
