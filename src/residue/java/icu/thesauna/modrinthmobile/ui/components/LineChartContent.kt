/*
 * Holds the arguments for LineChart and passes them unchanged to it when invoked as a composable.
 */
package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class LineChartContent(
    private val series: List<ChartSeries>,
    private val modifier: Modifier,
    private val seriesLabel: (ChartSeries) -> String,
    private val valueLabel: (Float) -> String,
) {
    @Composable
    operator fun invoke() {
        LineChart(series, modifier, seriesLabel, valueLabel)
    }
}
