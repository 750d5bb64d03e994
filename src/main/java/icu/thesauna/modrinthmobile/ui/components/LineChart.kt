package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import icu.thesauna.modrinthmobile.core.util.Formats
import icu.thesauna.modrinthmobile.domain.model.CountStyle
import icu.thesauna.modrinthmobile.ui.theme.ColorKt.ChartGridline
import icu.thesauna.modrinthmobile.ui.theme.ColorKt.ChartGridlineLight
import kotlin.math.roundToLong

/** One labelled value of a chart series; the label names its x position ("Mar 3", "1.2.0"). */
data class ChartPoint(val label: String, val value: Float) {
    /** Counts arrive as Long; the chart scales them as Float. */
    constructor(label: String, value: Long) : this(label, value.toFloat())
}

/** A named line of the chart, drawn in [color]; points are spaced evenly in list order. */
data class ChartSeries(val name: String, val color: Color, val points: List<ChartPoint>)

/**
 * A line chart of one or more series over shared x positions: four grid lines with y labels,
 * smoothed lines that grow from the baseline when shown, a gradient under the first series, and
 * a drag that selects the nearest point and shows every series' value there in a tooltip. With no
 * points at all it shows the empty-chart placeholder.
 */
@Composable
fun LineChart(
    series: List<ChartSeries>,
    modifier: Modifier = Modifier,
    seriesLabel: (ChartSeries) -> String = { it.name },
    valueLabel: (Float) -> String = { Formats.count(it.roundToLong(), CountStyle.COMPACT) },
) {
    val drawn = series.filter { it.points.isNotEmpty() }
    if (drawn.isEmpty()) {
        ChartPlaceholderContent(modifier, 0)()
        return
    }
    val progress = remember { Animatable(0f) }
    LaunchedEffect(drawn) {
        progress.snapTo(0f)
        progress.animateTo(1f, tween(durationMillis = 700))
    }
    val touchIndex = remember { mutableStateOf<Int?>(null) }
    val colors = MaterialTheme.colorScheme
    // The grid is a faint white over dark backgrounds and a faint black over light ones.
    val axisColor = Color((if (colors.background.luminance() < 0.5f) ChartGridline else ChartGridlineLight).toULong())
    val labelColor = colors.onSurfaceVariant
    val boxContent = remember(drawn, seriesLabel, valueLabel, axisColor, labelColor) {
        LineChartBoxContent(ArrayList(drawn), drawn, seriesLabel, valueLabel, axisColor, progress, touchIndex, labelColor)
    }
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        BoxWithConstraints(modifier = Modifier.fillMaxWidth().height(200.dp)) {
            with(boxContent) { invoke() }
        }
        // The longest series gives the x labels, as it spans every x position.
        val labels = drawn.maxBy { it.points.size }.points.map { it.label }
        XAxisLabelsContent(ArrayList(labels), labelColor)()
    }
}

/** The card over the selected x position: its label, then each series' name and value. */
@Composable
fun Tooltip(
    title: String,
    lines: List<Pair<String, String>>,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier.width(120.dp),
        shape = MaterialTheme.shapes.small,
        color = MaterialTheme.colorScheme.inverseSurface,
        contentColor = MaterialTheme.colorScheme.inverseOnSurface,
        shadowElevation = 4.dp,
    ) {
        Column(modifier = Modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(text = title, style = MaterialTheme.typography.labelMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
            lines.forEach { (name, value) ->
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text(
                        text = name,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.labelSmall,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(text = value, style = MaterialTheme.typography.labelSmall, maxLines = 1)
                }
            }
        }
    }
}

/**
 * The x labels under the plot, which starts 48 dp in (the width of the y labels): the first, the
 * middle and the last, so they never crowd however many points there are.
 */
@Composable
fun XAxisLabels(labels: List<String>, color: Color) {
    val shown = when {
        labels.size <= 3 -> labels
        else -> listOf(labels.first(), labels[labels.size / 2], labels.last())
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 48.dp),
        horizontalArrangement = if (shown.size == 1) Arrangement.Start else Arrangement.SpaceBetween,
    ) {
        shown.forEach {
            Text(text = it, style = MaterialTheme.typography.labelSmall, color = color, maxLines = 1)
        }
    }
}

/**
 * The y pixel of [value] in a plot [chartHeight] tall starting [padTop] down, with 0 at the
 * bottom and [maxValue] at the top.
 */
fun yFor(padTop: Float, chartHeight: Float, maxValue: Float, value: Float): Float =
    padTop + chartHeight * (1f - value / maxValue)

/**
 * One cubic segment between each pair of neighbouring points. Both control points sit halfway
 * across at the height of their own end, so the curve is flat at every point and never rises
 * above or dips below its two ends: a rising series stays rising and the fill stays off the
 * baseline.
 */
fun cubicsThrough(points: List<Offset>): List<Cubic> = points.zipWithNext { start, end ->
    val midX = (start.x + end.x) / 2f
    Cubic(start.x, start.y, midX, start.y, midX, end.y, end.x, end.y)
}

/** An open path through [points] made of [cubicsThrough]'s segments. */
fun smoothPathThrough(points: List<Offset>): Path = Path().apply {
    if (points.isEmpty()) return@apply
    moveTo(points.first().x, points.first().y)
    cubicsThrough(points).forEach { cubicTo(it.c1X, it.c1Y, it.c2X, it.c2Y, it.endX, it.endY) }
}
