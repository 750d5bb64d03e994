/*
 * Holds every argument for MetricTile so the tile can be drawn later by invoking this object,
 * which passes them on unchanged and in order.
 */
package icu.thesauna.modrinthmobile.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

class MetricTileCall(private val label: String, private val icon: ImageVector, private val modifier: Modifier, private val muted: Boolean, private val onClick: () -> Unit, private val content: @Composable () -> Unit) {
    @Composable
    operator fun invoke() {
        MetricTile(label, icon, modifier, muted, onClick, content)
    }
}
