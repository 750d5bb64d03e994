/*
 * Bundles a label list and color and calls XAxisLabels with them when invoked as a composable.
 */
package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class XAxisLabelsContent(
    private val labels: ArrayList<String>,
    private val color: Color,
) {
    @Composable
    operator fun invoke() {
        XAxisLabels(labels, color)
    }
}
