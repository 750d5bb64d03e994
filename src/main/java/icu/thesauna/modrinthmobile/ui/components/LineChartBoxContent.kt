/*
 * Lays out a line chart inside a box and gets its pixel geometry from the box's constraints. It
 * passes that geometry to a drawing object for the Canvas and to a drag handler for touch, then
 * overlays y-axis labels and a tooltip. The shared touchIndex state links these parts: the pointer
 * handler writes the nearest point index, and the drawing and the tooltip read it to mark that
 * point and show its values. Geometry is recomputed on each composition, but the remembered
 * handler and drawing object are rebuilt only when their keys change.
 */
package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlin.math.max

class LineChartBoxContent(
    private val series: ArrayList<ChartSeries>,
    private val keys: List<ChartSeries>,
    private val seriesLabel: (ChartSeries) -> String,
    private val labelOf: (Float) -> String,
    private val axisColor: Color,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val touchIndex: MutableState<Int?>,
    private val labelColor: Color,
) {
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        val density = LocalDensity.current
        val widthPx = with(density) { maxWidth.toPx() }
        val heightPx = with(density) { maxHeight.toPx() }
        val labelPadPx = with(density) { 48.dp.toPx() }
        val topPx = with(density) { 8.dp.toPx() }
        val bottomPx = with(density) { 8.dp.toPx() }
        val chartHeight = max(heightPx - topPx - bottomPx, 1f)
        val chartWidth = max(widthPx - labelPadPx, 1f)
        // Needs at least one point across all series, since max() on an empty list throws. The
        // floor of 1 keeps the value range above zero when every value is 0 or below.
        val maxValue = max(series.flatMap { s -> s.points.map { it.value } }.max(), 1f)
        val maxCount = series.maxOf { it.points.size }
        // Points are spaced evenly across chartWidth, so 880 px and 12 points give 80 px per step.
        // With a single point stepX is 0 and the point sits at the left pad.
        val stepX = if (maxCount > 1) chartWidth / (maxCount - 1) else 0f

        val touchModifier = Modifier
            .fillMaxSize()
            .pointerInput(keys, remember(labelPadPx, stepX, maxCount) {
                LineChartPointerHandler(labelPadPx, stepX, maxCount, touchIndex)
            })

        Canvas(
            modifier = touchModifier
                .semantics {
                    // Names at most three series, ending with joinToString's ellipsis if there are
                    // more, then gives the series count.
                    contentDescription = buildString {
                        append("Line chart")
                        if (keys.isNotEmpty()) {
                            append(" for ")
                            append(keys.joinToString(", ", limit = 3) { seriesLabel(it) })
                        }
                        append(", ")
                        append(series.size)
                        append(if (series.size == 1) " series" else " series")
                    }
                },
            onDraw = remember(
                maxValue, axisColor, labelPadPx, topPx, chartHeight, series, stepX, progress, density, maxCount
            ) {
                // touchIndex and progress are read while drawing, so changes to them redraw the
                // chart without being remember keys.
                LineChartDrawScope(
                    topPx, chartHeight, labelPadPx, stepX, maxCount, axisColor, series, maxValue, density,
                    touchIndex, progress
                )
            },
        )

        Column(
            modifier = Modifier.width(48.dp).fillMaxSize().padding(vertical = 8.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            (3 downTo 0).forEach { i ->
                val value = maxValue * i / 3f
                Text(
                    text = labelOf(value),
                    color = labelColor,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }

        touchIndex.value?.let { index ->
            val firstSeries = series.first()
            if (index in firstSeries.points.indices) {
                // Fraction of the full width at which the touched point sits.
                val tipFraction = (index * stepX + labelPadPx) / widthPx
                // Shifts the tooltip 60dp left to center a 120dp span on the point, then keeps it
                // inside the box: a fraction of 0.52 on a 400dp box gives 148dp, within the
                // 0..280dp range.
                val rawOffset = maxWidth * tipFraction.coerceIn(0f, 1f) - 60.dp
                val offset = rawOffset.coerceAtLeast(0.dp).coerceAtMost(maxWidth - 120.dp)
                Tooltip(
                    title = firstSeries.points[index].label,
                    lines = series.mapNotNull { s ->
                        if (index in s.points.indices) s.name to labelOf(s.points[index].value) else null
                    },
                    modifier = Modifier.offset(x = offset),
                )
            }
        }
    }
}
