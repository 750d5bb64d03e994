package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import icu.thesauna.modrinthmobile.domain.model.ProjectStatus
import icu.thesauna.modrinthmobile.domain.model.VersionStatus

/**
 * A project's moderation status as a pill: live statuses in the primary container colour, pending
 * ones in the tertiary, hidden ones neutral, refused ones in the error container, the rest muted.
 */
@Composable
fun StatusChip(status: ProjectStatus, modifier: Modifier = Modifier) {
    val colors = MaterialTheme.colorScheme
    val (container, content) = when (status) {
        ProjectStatus.APPROVED, ProjectStatus.LISTED -> colors.primaryContainer to colors.onPrimaryContainer
        ProjectStatus.PROCESSING, ProjectStatus.SCHEDULED -> colors.tertiaryContainer to colors.onTertiaryContainer
        ProjectStatus.DRAFT, ProjectStatus.UNLISTED, ProjectStatus.PRIVATE ->
            colors.secondaryContainer to colors.onSecondaryContainer
        ProjectStatus.REJECTED, ProjectStatus.WITHHELD -> colors.errorContainer to colors.onErrorContainer
        ProjectStatus.UNKNOWN, ProjectStatus.ARCHIVED -> colors.surfaceContainerHigh to colors.onSurfaceVariant
    }
    StatusChip(status.displayName, container, content, modifier)
}

/** A version's status, coloured as the project statuses of the same kind. */
@Composable
fun StatusChip(status: VersionStatus, modifier: Modifier = Modifier) {
    val colors = MaterialTheme.colorScheme
    val (container, content) = when (status) {
        VersionStatus.LISTED -> colors.primaryContainer to colors.onPrimaryContainer
        VersionStatus.SCHEDULED -> colors.tertiaryContainer to colors.onTertiaryContainer
        VersionStatus.ARCHIVED, VersionStatus.UNKNOWN -> colors.surfaceContainerHigh to colors.onSurfaceVariant
        VersionStatus.DRAFT, VersionStatus.UNLISTED -> colors.secondaryContainer to colors.onSecondaryContainer
    }
    StatusChip(status.displayName, container, content, modifier)
}

/** The pill itself: the label in a padded row, so every chip has StatusPill's size. */
@Composable
private fun StatusChip(text: String, containerColor: Color, contentColor: Color, modifier: Modifier) {
    Surface(modifier = modifier, shape = CircleShape, color = containerColor) {
        Row(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = text, style = MaterialTheme.typography.labelSmall, color = contentColor, maxLines = 1)
        }
    }
}
