/*
 * Sets the selected index where a drag begins, snapping the same way as LineChartTouchChange.
 */
package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.math.round

// Snaps the touch x position to the nearest point index.
class LineChartTouchOffset(
    private val leftPad: Float,
    private val step: Float,
    private val pointCount: Int,
    private val touchIndex: androidx.compose.runtime.MutableState<Int?>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        val nearest = when {
            // Positions before the first point or past the last are clamped, so x 50 with pad 120
            // and step 80 rounds to -1 and becomes index 0.
            pointCount > 1 -> round((offset.x - leftPad) / step).toInt().coerceIn(0, pointCount - 1)
            else -> 0
        }
        touchIndex.value = nearest
    }
}
