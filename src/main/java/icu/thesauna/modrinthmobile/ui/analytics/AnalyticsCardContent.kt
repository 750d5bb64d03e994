/*
 * Builds one of two analytics card bodies from a RealAnalytics value in Compose: a playtime card
 * with one row per project (icon, title, formatted time) and a total row, or an events card with
 * up to eight recent rows, each a project title and a localized description. The data and the card
 * selector are fixed at construction, and the instance is then called like a composable function
 * through invoke. Both bodies look projects up in analytics.projects by id; when no project is
 * found, the raw id is shown as the title and the icon URL is null.
 */
package icu.thesauna.modrinthmobile.ui.analytics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.domain.model.AnalyticsEventKind
import icu.thesauna.modrinthmobile.domain.model.RealAnalytics
import icu.thesauna.modrinthmobile.ui.components.AsyncImage

/**
 * Which body is drawn depends only on card; any value other than 0, negative ones included,
 * yields the events card.
 */
class AnalyticsCardContent {
    /**
     * Read only by invoke; the class has no mutable state, so showing the other body takes a new
     * instance.
     */
    val card: Byte
    val analytics: RealAnalytics

    /**
     * Parameter order (analytics, then card) differs from the property order, so callers pass the
     * data first.
     */
    public constructor(analytics: RealAnalytics, card: Byte) {
        this.card = card
        this.analytics = analytics
    }

    // Two card bodies share this class: 0 is the playtime card, anything else the events card.
    @Composable
    public operator fun invoke() {
        // Widening to Int lets the branch match the Int literal 0.
        when (card.toInt()) {
            0 -> Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.analytics_playtime_title),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    text = stringResource(R.string.analytics_playtime_source),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                // Rows follow the iteration order of playtimeByProject with no sorting here; an
                // empty collection leaves only the title, the source line, the divider and the
                // total.
                for ((projectId, seconds) in analytics.playtimeByProject) {
                    // May be null for an id that has no project entry, so every use below goes
                    // through a null-safe call.
                    val project = analytics.projects[projectId]
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // With no project the URL passed is null and the content description falls
                        // back to the project id.
                        AsyncImage(project?.iconUrl, project?.title ?: projectId, size = 64)
                        // weight(1f) gives the title the width left after the icon and the
                        // duration, so a long title is cut to one ellipsized line while the
                        // duration keeps its full width.
                        Text(
                            text = project?.title ?: projectId,
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onSurface,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Text(
                            text = playtimeLabel(seconds),
                            color = MaterialTheme.colorScheme.primary,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                }
                // Separates the per-project rows from the total row.
                HorizontalDivider()
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.analytics_playtime_total),
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    // The total is read from totalPlaytimeSeconds as given rather than summed from
                    // the rows above.
                    Text(
                        text = playtimeLabel(analytics.totalPlaytimeSeconds),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }
            else -> Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.analytics_events_title),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                )
                // take(8) keeps the first eight events in list order, or fewer if the list is
                // shorter; an empty list leaves only the title.
                for (event in analytics.events.take(8)) {
                    val project = analytics.projects[event.projectId]
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Falls back to the event's projectId when the project is not in the map.
                        Text(
                            text = project?.title ?: event.projectId,
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onSurface,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        // The when is an expression with no else branch, so every kind needs a
                        // branch here, and adding a kind requires a new branch.
                        val description = when (event.kind) {
                            // Prefers versionName, then versionNumber, and formats an empty string
                            // when both are null.
                            AnalyticsEventKind.VERSION_UPLOADED -> stringResource(
                                R.string.analytics_event_version_uploaded,
                                event.versionName ?: event.versionNumber ?: "",
                            )
                            // A missing status on either side is formatted as an empty string.
                            AnalyticsEventKind.STATUS_CHANGED -> stringResource(
                                R.string.analytics_event_status_changed,
                                event.statusFrom ?: "",
                                event.statusTo ?: "",
                            )
                            AnalyticsEventKind.UNKNOWN -> stringResource(R.string.analytics_event_unknown)
                        }
                        // Has no weight, so it keeps its own width and the title before it shrinks
                        // instead.
                        Text(
                            text = description,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }
}
