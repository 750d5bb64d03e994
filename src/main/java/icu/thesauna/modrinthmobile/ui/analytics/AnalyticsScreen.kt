/*
 * Builds the analytics tab as one keyed lazy list from five view-model flows: the project list,
 * the analytics load state, the selected project, the period and the refreshing flag. A period
 * chip writes the period into the view model and starts a new load on its scope; refresh, retry
 * and project selection go through callback objects that are remembered. A successful load is
 * either a live result, laid out by realItems, or a derived one, laid out by derivedItems together
 * with the reason for the fallback. The other composables are the cards those two build, and
 * playtimeLabel formats seconds for the playtime figure.
 */
package icu.thesauna.modrinthmobile.ui.analytics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Insights
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.core.util.Formats
import icu.thesauna.modrinthmobile.core.util.toChartLabel
import icu.thesauna.modrinthmobile.domain.model.AnalyticsFallbackReason
import icu.thesauna.modrinthmobile.domain.model.AnalyticsPeriod
import icu.thesauna.modrinthmobile.domain.model.AnalyticsResult
import icu.thesauna.modrinthmobile.domain.model.CreatorProject
import icu.thesauna.modrinthmobile.domain.model.DerivedAnalytics
import icu.thesauna.modrinthmobile.domain.model.DisplayCurrency
import icu.thesauna.modrinthmobile.domain.model.RealAnalytics
import icu.thesauna.modrinthmobile.ui.LoadState
import icu.thesauna.modrinthmobile.ui.components.CardSurface
import icu.thesauna.modrinthmobile.ui.components.ChartPoint
import icu.thesauna.modrinthmobile.ui.components.ChartSeries
import icu.thesauna.modrinthmobile.ui.components.ErrorState
import icu.thesauna.modrinthmobile.ui.components.LineChart
import icu.thesauna.modrinthmobile.ui.components.LocalCountStyle
import icu.thesauna.modrinthmobile.ui.components.PeriodSelector
import icu.thesauna.modrinthmobile.ui.components.RefreshAction
import icu.thesauna.modrinthmobile.ui.components.ScreenHeader
import icu.thesauna.modrinthmobile.ui.components.ShimmerBlock
import icu.thesauna.modrinthmobile.ui.earnings.ChartCard
import java.util.Locale
import kotlin.math.roundToLong
import kotlinx.coroutines.launch

/**
 * The Analytics route: header with refresh, period chips and project picker, then either the live
 * figures from Labrinth's analytics query or, when those cannot be had, the view derived from
 * version downloads with a notice saying why.
 */
@Composable
fun AnalyticsScreen(
    model: AnalyticsViewModel,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // Each delegated property reads its State's value at the point of use, so the variables below
    // are plain values rather than State objects.
    val projects by model.projects.collectAsStateWithLifecycle()
    val analytics by model.analytics.collectAsStateWithLifecycle()
    val selectedProjectId by model.selectedProjectId.collectAsStateWithLifecycle()
    val period by model.period.collectAsStateWithLifecycle()
    val isRefreshing by model.isRefreshing.collectAsStateWithLifecycle()

    // Callbacks are kept while the view model stays the same, so the rows they go to can skip.
    val onRefresh = remember(model) { AnalyticsRefreshAction(model, 0) }
    // Refresh and retry are built from the same class and model and differ only in the number
    // passed. Both are remembered with the model as key, so a new view model gets new instances.
    val onRetry = remember(model) { AnalyticsRefreshAction(model, 1) }
    val onProjectSelected = remember(model) { SelectedProjectCallback(model) }
    // A plain lambda, remembered with the model as key like the objects above, so PeriodSelector
    // gets the same instance on every recomposition.
    val onPeriodSelected = remember(model) {
        { selected: AnalyticsPeriod ->
            model._period.value = selected
            // The load runs in the view model's scope, so leaving the composition does not cancel
            // it, and the click handler returns without waiting for it.
            model.viewModelScope.launch { model.loadAnalytics() }
            // An explicit Unit as the last expression makes the lambda's type (AnalyticsPeriod) ->
            // Unit; without it the lambda would return the Job from launch.
            Unit
        }
    }

    // Side padding is fixed at 16dp, and top and bottom add 8dp and 24dp to the insets the caller
    // passes in.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = 16.dp,
            top = contentPadding.calculateTopPadding() + 8.dp,
            end = 16.dp,
            bottom = contentPadding.calculateBottomPadding() + 24.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Every item has a fixed key, so the list keeps each item's state and scroll position when
        // items before it appear or vanish, as the picker does once the projects arrive.
        item(key = "header") {
            ScreenHeader(
                title = stringResource(R.string.analytics_title),
                actions = { RefreshAction(refreshing = isRefreshing, onClick = onRefresh) },
            )
        }
        item(key = "period") {
            PeriodSelector(period, onPeriodSelected)
        }
        // The picker shows once the project list is in; a failed list leaves it out.
        val projectList = (projects as? LoadState.Success)?.data.orEmpty()
        // A project list that is still loading, or that loaded empty, also leaves the picker out,
        // since both give an empty list here.
        if (projectList.isNotEmpty()) {
            item(key = "project-picker") {
                ProjectPicker(projectList, selectedProjectId, onProjectSelected)
            }
        }
        // This state decides everything below the picker: a shimmer while loading, an error card
        // whose retry uses onRetry, or the items of the live or derived result.
        when (val state = analytics) {
            is LoadState.Loading -> item(key = "analytics-loading") {
                // The placeholder has a fixed height of 220dp whatever content follows the load.
                ShimmerBlock(Modifier.fillMaxWidth().height(220.dp))
            }

            is LoadState.Error -> item(key = "analytics-error") {
                ErrorState(state.error, onRetry)
            }

            is LoadState.Success -> when (val result = state.data) {
                is AnalyticsResult.Real -> realItems(result.data, period)
                is AnalyticsResult.Derived -> derivedItems(result.data, result.reason)
            }
        }
    }
}

/** Live figures: the notice, then the metrics, chart, playtime and events, or the empty state. */
private fun LazyListScope.realItems(analytics: RealAnalytics, period: AnalyticsPeriod) {
    // Each item calls its AnalyticsItemContent rather than taking it as content: a class gets no
    // composable bridge for the function type it implements, so the list could not invoke it.
    item(key = "live-notice") { AnalyticsItemContent(analytics, 1)(this) }
    // A window where nothing at all was recorded gets the empty state instead of zeroed cards.
    val nothingRecorded = analytics.totalDownloads == 0L && analytics.totalViews == 0L &&
        analytics.playtimeSecondsByProject.isEmpty() && analytics.events.isEmpty()
    if (nothingRecorded) {
        // The return ends the list here, so the live notice added above is followed only by the
        // empty state, with no cards or chart.
        item(key = "no-data") { AnalyticsItemContent(analytics, 0)(this) }
        return
    }
    // When something was recorded, four items follow in a fixed order: the metrics, the downloads
    // chart, playtime, then events.
    item(key = "real-metrics") { AnalyticsItemContent(analytics, 2)(this) }
    item(key = "downloads-chart") { DownloadsChart(analytics, period) }
    item(key = "playtime") { AnalyticsItemContent(analytics, 3)(this) }
    item(key = "events") { AnalyticsItemContent(analytics, 4)(this) }
}

/** The fallback: why it is shown, then the totals and the two version charts. */
private fun LazyListScope.derivedItems(analytics: DerivedAnalytics, reason: AnalyticsFallbackReason) {
    // The derived view has no empty state: all four items are always added, in this order,
    // whatever the figures hold.
    item(key = "derived-notice") { DerivedNotice(reason) }
    item(key = "derived-metrics") { DerivedMetricRow(analytics) }
    item(key = "derived-downloads") { DerivedDownloadsChart(analytics) }
    item(key = "derived-cumulative") { CumulativeChart(analytics) }
}

/** Chips for the creator's projects; the chosen one is stored, so the screen reopens on it. */
@Composable
fun ProjectPicker(
    projects: List<CreatorProject>,
    selectedId: String?,
    onSelect: (String) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = stringResource(R.string.analytics_project_label),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelLarge,
        )
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Chips are keyed by project id. A chip is selected only when its id equals
            // selectedId, so a null or unknown id leaves every chip unselected, and a tap passes
            // the id to onSelect even when that chip is already selected.
            items(projects, key = { it.id }) { project ->
                FilterChip(
                    selected = project.id == selectedId,
                    onClick = { onSelect(project.id) },
                    label = { Text(project.title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
                )
            }
        }
    }
}

/** Says that the figures below are live, and for which window. */
@Composable
fun LiveNotice(windowLabel: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative; its null description lets screen readers read only the text.
        Icon(Icons.Filled.Insights, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Text(
            text = stringResource(R.string.analytics_live_notice, windowLabel),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/** Downloads, views, playtime and revenue summed over the window, across [projectCount] projects. */
@Composable
fun RealMetrics(analytics: RealAnalytics, projectCount: Int) {
    val style = LocalCountStyle.current
    CardSurface {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each row gives its two blocks weight 1f, so they split the row's width equally
            // whatever the length of their text.
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                MetricBlock(
                    label = stringResource(R.string.analytics_metric_downloads),
                    value = Formats.count(analytics.totalDownloads, style),
                    modifier = Modifier.weight(1f),
                )
                MetricBlock(
                    label = stringResource(R.string.analytics_metric_views),
                    value = Formats.count(analytics.totalViews, style),
                    modifier = Modifier.weight(1f),
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Playtime goes through playtimeLabel rather than the count formatter, so it reads
                // as hours and minutes.
                MetricBlock(
                    label = stringResource(R.string.analytics_metric_playtime),
                    value = playtimeLabel(analytics.totalPlaytimeSeconds),
                    modifier = Modifier.weight(1f),
                )
                // Revenue comes from Labrinth in the funding currency.
                MetricBlock(
                    label = stringResource(R.string.analytics_metric_revenue),
                    value = Formats.currency(analytics.totalRevenue, DisplayCurrency.FUNDING_CODE, Locale.getDefault()),
                    modifier = Modifier.weight(1f),
                )
            }
            // projectCount is passed twice: once to choose the plural form and once as the number
            // formatted into it.
            Text(
                text = pluralStringResource(R.plurals.analytics_project_count, projectCount, projectCount),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/** One figure with its label under it. */
@Composable
fun MetricBlock(label: String, value: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(
            text = value,
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/** Downloads and views per bucket of the window. */
@Composable
fun DownloadsChart(analytics: RealAnalytics, period: AnalyticsPeriod) {
    val style = LocalCountStyle.current
    ChartCard(title = stringResource(R.string.analytics_downloads_chart)) {
        // Labels are built once, from each bucket's start time and the period's day count, and
        // both series share them. Downloads and views therefore sit at the same x positions.
        val labels = analytics.buckets.map { it.startMs.toChartLabel(period.days) }
        // valueLabel receives chart values as Doubles and rounds them to the nearest whole number
        // before formatting, so axis labels never show fractions.
        LineChart(
            series = listOf(
                ChartSeries(
                    stringResource(R.string.analytics_metric_downloads),
                    MaterialTheme.colorScheme.primary,
                    analytics.buckets.mapIndexed { i, bucket -> ChartPoint(labels[i], bucket.downloads) },
                ),
                ChartSeries(
                    stringResource(R.string.analytics_metric_views),
                    MaterialTheme.colorScheme.tertiary,
                    analytics.buckets.mapIndexed { i, bucket -> ChartPoint(labels[i], bucket.views) },
                ),
            ),
            valueLabel = { Formats.count(it.roundToLong(), style) },
        )
    }
}

/** Playtime per project over the window. */
@Composable
fun PlaytimeSection(analytics: RealAnalytics) {
    // The content object is built and invoked inside the card's content lambda, with no arguments,
    // on each composition of the card.
    CardSurface { AnalyticsCardContent(analytics, 0)() }
}

/** The newest project events of the window. */
@Composable
fun EventsSection(analytics: RealAnalytics) {
    // Uses the same content class as PlaytimeSection and differs only in the number passed.
    CardSurface { AnalyticsCardContent(analytics, 1)() }
}

/** Why live figures are missing: the token lacks the analytics scope, or the query failed. */
@Composable
fun DerivedNotice(reason: AnalyticsFallbackReason) {
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.secondaryContainer,
        contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Icon(Icons.Filled.Info, contentDescription = null)
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    text = stringResource(R.string.analytics_derived_title),
                    style = MaterialTheme.typography.titleSmall,
                )
                // The text comes from a when expression over the reason, which must cover every
                // AnalyticsFallbackReason value, so a new reason fails to compile until it is
                // given a string here.
                Text(
                    text = stringResource(
                        when (reason) {
                            AnalyticsFallbackReason.MISSING_ANALYTICS_SCOPE -> R.string.analytics_derived_missing_scope
                            AnalyticsFallbackReason.ANALYTICS_UNAVAILABLE -> R.string.analytics_derived_unavailable
                        },
                    ),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/** Downloads, versions and the best version's downloads in the window of the derived view. */
@Composable
fun DerivedMetricRow(analytics: DerivedAnalytics) {
    val style = LocalCountStyle.current
    CardSurface {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The window label is shown exactly as the derived data supplies it, with no
            // formatting here.
            Text(
                text = analytics.windowLabel,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                MetricBlock(
                    label = stringResource(R.string.analytics_metric_downloads),
                    value = Formats.count(analytics.totalDownloads, style),
                    modifier = Modifier.weight(1f),
                )
                MetricBlock(
                    label = stringResource(R.string.analytics_metric_versions),
                    value = Formats.count(analytics.versionCount.toLong(), style),
                    modifier = Modifier.weight(1f),
                )
                MetricBlock(
                    label = stringResource(R.string.analytics_metric_peak),
                    value = Formats.count(analytics.peak, style),
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}

/** Downloads of each version published in the window. */
@Composable
fun DerivedDownloadsChart(analytics: DerivedAnalytics) {
    ChartCard(title = stringResource(R.string.analytics_per_version)) {
        // Both version charts use the same content class over the same data and are told apart
        // only by the number passed.
        AnalyticsChartContent(analytics, 1)()
    }
}

/** Running total of downloads as versions were published. */
@Composable
fun CumulativeChart(analytics: DerivedAnalytics) {
    ChartCard(title = stringResource(R.string.analytics_cumulative)) {
        AnalyticsChartContent(analytics, 0)()
    }
}

/** Seconds as hours and minutes ("3h 20m"), minutes alone under an hour, seconds under a minute. */
fun playtimeLabel(seconds: Long): String {
    // Integer division drops the remainder, so 12000 seconds give 3 hours.
    val hours = seconds / 3600
    // % and / share precedence and run left to right, so this is the minutes left after the whole
    // hours. For 12000, 12000 % 3600 = 1200 and 1200 / 60 = 20, giving "3h 20m"; leftover seconds
    // are dropped.
    val minutes = seconds % 3600 / 60
    // Branches are tried in order: 3600 gives "1h 0m", 3599 gives "59m" and 45 gives "45s". A
    // negative value such as -30 has 0 hours and 0 minutes, so it falls through to "-30s".
    return when {
        hours > 0 -> "${hours}h ${minutes}m"
        minutes > 0 -> "${minutes}m"
        else -> "${seconds}s"
    }
}
