/*
 * Draws the inside of a metric tile as a fixed-height column, with a header row holding an icon
 * and a one-line label and the caller's content beneath it. The muted flag changes only the icon
 * tint, and the label always uses the variant colour.
 */
package icu.thesauna.modrinthmobile.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

class MetricTileContent (private val content : @Composable () -> Unit, private val icon: ImageVector, private val muted: Boolean, private val label: String) {
    @Composable
    operator fun invoke() {
        // The 120dp height less 16dp padding on each side leaves 88dp for the header row and the
        // content, with 6dp between them.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // With no content description the icon is decorative, so the label text carries
                // the meaning.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    // Muted tiles tint the icon like the label instead of the primary colour
                    tint = if (muted) {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    } else {
                        MaterialTheme.colorScheme.primary
                    },
                )
                // One line with an ellipsis keeps a long label from wrapping into the space the
                // content needs.
                Text(
                    text = label,
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            content()
        }
    }
}
