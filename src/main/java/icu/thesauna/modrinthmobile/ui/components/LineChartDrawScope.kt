/*
 * Paints the chart onto a Canvas: four horizontal grid lines, then each series as a smoothed line,
 * then a dot on each series and a vertical guideline while a point is touched. Positions come from
 * the geometry computed in LineChartBoxContent, so x for point i is labelPadPx + i * stepX and y
 * comes from yFor. Point heights are scaled by progress.value on every draw, so the lines follow
 * the animation.
 */
package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

class LineChartDrawScope(
    private val padTop: Float, private val chartHeight: Float,
    private val labelPadPx: Float, private val stepX: Float, private val maxCount: Int,
    private val axisColor: Color,
    private val series: ArrayList<ChartSeries>,
    private val maxValue: Float,
    private val density: Density,
    private val touchIndex: androidx.compose.runtime.MutableState<Int?>,
    private val progress: Animatable<Float, AnimationVector1D>,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The values 0, max/3, 2·max/3 and max match the four y-axis labels in
        // LineChartBoxContent.
        for (index in 0..3) {
            val value = maxValue * index / 3f
            val y = yFor(padTop, chartHeight, maxValue, value)
            drawScope.drawLine(
                axisColor,
                Offset(labelPadPx, y),
                Offset(drawScope.size.width, y),
                strokeWidth = 1f
            )
        }

        series.forEachIndexed { seriesIndex, seriesValue ->
            val offsets = seriesValue.points.mapIndexed { i, point ->
                Offset(
                    labelPadPx + i * stepX,
                    yFor(padTop, chartHeight, maxValue, point.value * progress.value)
                )
            }
            val path = smoothPathThrough(offsets)
            // Built by a second call because apply extends this path down to the zero line and
            // closes it, and stroking it would also outline the bottom edge of the area. Every
            // series needs at least one point for first() and last().
            val fill = smoothPathThrough(offsets).apply {
                lineTo(offsets.last().x, yFor(padTop, chartHeight, maxValue, 0f))
                lineTo(offsets.first().x, yFor(padTop, chartHeight, maxValue, 0f))
                close()
            }
            if (seriesIndex == 0) {
                drawScope.drawPath(
                    fill,
                    Brush.verticalGradient(
                        listOf(
                            seriesValue.color.copy(alpha = 0.22f),
                            Color.Transparent
                        ), padTop, padTop + chartHeight
                    )
                )
            }
            drawScope.drawPath(
                path,
                seriesValue.color,
                style = Stroke(width = with(density) { 2.5f.dp.toPx() })
            )

            if (touchIndex.value != null && touchIndex.value in seriesValue.points.indices) {
                val index = touchIndex.value!!
                val x = labelPadPx + index * stepX
                // The dot uses the unscaled value, so during the animation it sits at the final
                // height rather than on the growing line.
                val y = yFor(padTop, chartHeight, maxValue, seriesValue.points[index].value)
                drawScope.drawCircle(
                    seriesValue.color,
                    radius = with(density) { 5.dp.toPx() },
                    center = Offset(x, y)
                )
            }
        }

        // Drawn after all series so the guideline lies on top of them.
        touchIndex.value?.let { index ->
            if (index in 0 until maxCount) {
                val x = labelPadPx + index * stepX
                drawScope.drawLine(
                    axisColor.copy(alpha = 0.6f),
                    Offset(x, padTop),
                    Offset(x, padTop + chartHeight),
                    strokeWidth = 1.4f
                )
            }
        }
    }
}
