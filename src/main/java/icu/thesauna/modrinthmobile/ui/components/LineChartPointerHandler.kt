/*
 * Turns drag gestures on the chart into the shared touchIndex. The start of a drag and each move
 * snap the pointer to the nearest point, and ending or cancelling the drag sets it to null, which
 * hides the tooltip, dot and guideline.
 */
package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class LineChartPointerHandler(
    private val leftPad: Float,
    private val step: Float,
    private val pointCount: Int,
    private val touchIndex: androidx.compose.runtime.MutableState<Int?>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectDragGestures(
            onDragStart = LineChartTouchOffset(
                leftPad,
                step,
                pointCount,
                touchIndex
            ),
            onDragEnd = { touchIndex.value = null },
            onDragCancel = { touchIndex.value = null },
            onDrag = LineChartTouchChange(
                leftPad,
                step,
                pointCount,
                touchIndex
            )
        )
    }
}
