/*
 * Updates the selected index while a drag moves, using the pointer's position rather than the drag
 * delta.
 */
package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.math.round

// Snaps the dragged pointer's x position to the nearest point index.
class LineChartTouchChange(
    private val leftPad: Float,
    private val step: Float,
    private val pointCount: Int,
    private val touchIndex: androidx.compose.runtime.MutableState<Int?>,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, offset: Offset) {
        val nearest = when {
            pointCount > 1 -> {
                // With pad 120, step 80 and x 530 the result is 5.125, rounded to 5. With one
                // point or none, step is not used and the index is 0.
                round((change.position.x - leftPad) / step
                    ).toInt().coerceIn(0, pointCount - 1)
            }

            else -> 0
        }
        touchIndex.value = nearest
    }
}
