package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ShowChart
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.outlined.CloudOff
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.core.util.Formats
import icu.thesauna.modrinthmobile.domain.model.AnalyticsPeriod
import icu.thesauna.modrinthmobile.domain.model.CountStyle
import icu.thesauna.modrinthmobile.domain.model.CreatorProject
import icu.thesauna.modrinthmobile.domain.model.ProjectGalleryImage
import icu.thesauna.modrinthmobile.ui.theme.CardCorner
import java.time.Instant
import java.util.Locale
import kotlinx.coroutines.delay
import kotlin.math.min
import kotlin.math.roundToLong

/**
 * The surface every card of the app sits on: CardCorner corners on surfaceContainerLow. With an
 * onClick the whole card is one click target (ripple and button semantics included).
 */
@Composable
fun CardSurface(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val shape = RoundedCornerShape(CardCorner)
    val color = MaterialTheme.colorScheme.surfaceContainerLow
    if (onClick != null) {
        Surface(onClick = onClick, modifier = modifier, shape = shape, color = color, content = content)
    } else {
        Surface(modifier = modifier, shape = shape, color = color, content = content)
    }
}

/**
 * Centered message for a list or screen with nothing to show. [message] is the name some screens
 * give [subtitle]; either may be used. The button shows only with both a label and an action.
 */
@Composable
fun EmptyState(
    title: String,
    subtitle: String? = null,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
    message: String? = subtitle,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (icon != null) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
        )
        if (message != null) {
            Text(
                text = message,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
        }
        if (actionLabel != null && onAction != null) {
            FilledTonalButton(onClick = onAction, modifier = Modifier.padding(top = 8.dp)) {
                Text(actionLabel)
            }
        }
    }
}

/** A failed load: the error's message and a retry button. */
@Composable
fun ErrorState(
    error: Throwable,
    retry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ErrorState(message = error.message ?: error.javaClass.simpleName, action = retry, modifier = modifier)
}

/** The same as the Throwable form, for screens that keep only the message. */
@Composable
fun ErrorState(
    message: String,
    action: () -> Unit,
    modifier: Modifier = Modifier,
) {
    EmptyState(
        title = stringResource(R.string.common_error_title),
        subtitle = message,
        modifier = modifier,
        icon = Icons.Outlined.ErrorOutline,
        actionLabel = stringResource(R.string.common_retry),
        onAction = action,
    )
}

/**
 * A small icon beside a short value, e.g. a download count. [contentDescription] is read instead
 * of the visible text, so a shortened count ("1.2K") can be spoken in full.
 */
@Composable
fun IconMetric(
    icon: ImageVector,
    text: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    size: Dp = 16.dp,
) {
    val tint = if (color == Color.Unspecified) MaterialTheme.colorScheme.onSurfaceVariant else color
    Row(
        modifier = modifier.clearAndSetSemantics { this.contentDescription = contentDescription },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(size), tint = tint)
        Text(text = text, style = MaterialTheme.typography.labelMedium, color = tint, maxLines = 1)
    }
}

/** A label above its value, for figures set side by side (pending, withdrawn). */
@Composable
fun MetricItem(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(
            text = label,
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
            text = value,
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/** A card with an icon, a value and its label, read aloud as "label: value". */
@Composable
fun StatTile(
    icon: ImageVector,
    label: String,
    value: String,
    modifier: Modifier = Modifier,
) {
    CardSurface(modifier = modifier.clearAndSetSemantics(StatCardContentDescription(label, value))) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            Text(
                text = value,
                style = MaterialTheme.typography.titleLarge,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = label,
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/** A short tag such as a category or loader name. */
@Composable
fun CategoryChip(
    text: String,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.secondaryContainer,
    contentColor: Color = MaterialTheme.colorScheme.onSecondaryContainer,
) {
    Surface(modifier = modifier, shape = CircleShape, color = containerColor) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
            style = MaterialTheme.typography.labelMedium,
            color = contentColor,
            maxLines = 1,
        )
    }
}

/** A coloured pill with a one-line label; StatusChip picks the colours for a status. */
@Composable
fun StatusPill(
    text: String,
    containerColor: Color,
    contentColor: Color,
) {
    Surface(shape = CircleShape, color = containerColor) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
            style = MaterialTheme.typography.labelSmall,
            color = contentColor,
            maxLines = 1,
        )
    }
}

/**
 * The screen's title line, with an optional subtitle below and actions (icon buttons) at the end.
 * [action] is the name some screens give [actions]; either may be used.
 */
@Composable
fun ScreenHeader(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    actions: (@Composable RowScope.() -> Unit)? = null,
    action: (@Composable RowScope.() -> Unit)? = actions,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                text = title,
                modifier = Modifier.semantics { heading() },
                style = MaterialTheme.typography.headlineLarge,
                color = MaterialTheme.colorScheme.onBackground,
            )
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        if (action != null) {
            Row(verticalAlignment = Alignment.CenterVertically, content = action)
        }
    }
}

/**
 * The refresh icon button of a screen header. While [refreshing] the icon turns and the button
 * is disabled, so a second refresh cannot start on top of the first.
 */
@Composable
fun RefreshAction(
    refreshing: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val rotation = if (refreshing) {
        val turning by rememberInfiniteTransition(label = "refresh").animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(tween(durationMillis = 900, easing = LinearEasing)),
            label = "refresh-rotation",
        )
        turning
    } else {
        0f
    }
    IconButton(onClick = onClick, modifier = modifier, enabled = !refreshing) {
        Icon(
            imageVector = Icons.Filled.Refresh,
            contentDescription = stringResource(R.string.common_refresh),
            modifier = Modifier.graphicsLayer { rotationZ = rotation },
        )
    }
}

/** Pull-to-refresh around a screen's content, with Material's indicator at the top. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullToRefreshHost(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    PullToRefreshBox(isRefreshing = refreshing, onRefresh = onRefresh, modifier = modifier, content = content)
}

/**
 * A whole number that counts up to [value] and tweens to each new value, formatted by [format].
 * Once settled it shows the exact value, which a Float animation could not hold past 2^24.
 */
@Composable
fun AnimatedNumber(
    value: Long,
    format: (Long) -> String,
    style: TextStyle,
    color: Color,
) {
    val displayAnim = remember { Animatable(0f) }
    val lastTarget = remember { mutableStateOf(0L) }
    LaunchedEffect(value) { AnimatedNumberTween(value, displayAnim, lastTarget) }
    val shown = if (displayAnim.isRunning) displayAnim.value.roundToLong() else lastTarget.value
    Text(text = format(shown), style = style, color = color, maxLines = 1)
}

/** The Int form, for counts such as the number of projects. */
@Composable
fun AnimatedNumber(
    value: Int,
    format: (Long) -> String,
    style: TextStyle,
    color: Color,
) {
    AnimatedNumber(value.toLong(), format, style, color)
}

/**
 * An amount that tweens to each new value, formatted in [currencyCode] for the device's locale.
 * A [converted] amount (from the funding currency at a rate) is marked as approximate with "≈".
 */
@Composable
fun AnimatedMoney(
    amount: Double,
    currencyCode: String,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
    converted: Boolean = false,
) {
    val displayAnim = remember { Animatable(0f) }
    val lastTarget = remember { mutableStateOf(0.0) }
    LaunchedEffect(amount) { AnimatedMoneyTween(amount, displayAnim, lastTarget) }
    val shown = if (displayAnim.isRunning) displayAnim.value.toDouble() else lastTarget.value
    val text = Formats.currency(shown, currencyCode, Locale.getDefault())
    Text(
        text = if (converted) "≈ $text" else text,
        modifier = modifier,
        style = style,
        color = color,
        maxLines = 1,
    )
}

/**
 * An image from [url] through the app's [LocalImageLoader], cropped to fill its bounds. Until it
 * has loaded, and when it cannot be, a placeholder shows the first letter of [fallback] (or an
 * image icon). [size], when given, is the side of the square image in dp.
 */
@Composable
fun AsyncImage(
    url: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: Int? = null,
    fallback: String? = null,
) {
    val loader = LocalImageLoader.current
    val bitmap by produceState(initialValue = url?.let { loader?.memoryCache?.get(it) }, url, loader) {
        if (value == null && url != null && loader != null) value = loader.load(url)
    }
    val bounds = (if (size != null) modifier.size(size.dp) else modifier).clip(MaterialTheme.shapes.small)
    val loaded = bitmap
    if (loaded != null) {
        Image(
            bitmap = loaded.asImageBitmap(),
            contentDescription = contentDescription,
            modifier = bounds,
            contentScale = ContentScale.Crop,
        )
    } else {
        Box(
            modifier = bounds
                .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                .semantics { if (contentDescription != null) this.contentDescription = contentDescription },
            contentAlignment = Alignment.Center,
        ) {
            if (!fallback.isNullOrBlank()) {
                Text(
                    text = fallback.trim().take(1).uppercase(),
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            } else {
                Icon(
                    imageVector = Icons.Outlined.Image,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/**
 * One project as a card row: icon, title with its status, description and counts (spoken in
 * full even when shown compact). [onOpen] is the name some screens give [onClick]; a [selected]
 * row is outlined in the primary colour.
 */
@Composable
fun ProjectRowShared(
    project: CreatorProject,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    onClick: () -> Unit = {},
    onOpen: () -> Unit = onClick,
) {
    val countStyle = LocalCountStyle.current
    val outline = if (selected) {
        Modifier.border(2.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(CardCorner))
    } else {
        Modifier
    }
    CardSurface(modifier = modifier.fillMaxWidth().then(outline), onClick = onOpen) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            AsyncImage(
                url = project.iconUrl,
                contentDescription = null,
                modifier = Modifier.size(48.dp).clip(RoundedCornerShape(12.dp)),
                fallback = project.title,
            )
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(
                        text = project.title,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.titleSmall,
                        color = MaterialTheme.colorScheme.onSurface,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    StatusChip(project.status)
                }
                if (project.description.isNotBlank()) {
                    Text(
                        text = project.description,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    IconMetric(
                        icon = Icons.Outlined.Download,
                        text = Formats.count(project.downloads, countStyle),
                        contentDescription = stringResource(
                            R.string.metric_downloads_description,
                            Formats.count(project.downloads, CountStyle.FULL),
                        ),
                    )
                    IconMetric(
                        icon = Icons.Outlined.FavoriteBorder,
                        text = Formats.count(project.followers, countStyle),
                        contentDescription = stringResource(
                            R.string.metric_followers_description,
                            Formats.count(project.followers, CountStyle.FULL),
                        ),
                    )
                }
            }
        }
    }
}

/** A horizontally scrolling row of a project's gallery images, featured ones first as given. */
@Composable
fun GalleryStrip(
    images: List<ProjectGalleryImage>,
    modifier: Modifier = Modifier,
) {
    LazyRow(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(images, key = { it.url }) { image ->
            AsyncImage(
                url = image.url,
                contentDescription = image.title ?: image.description,
                modifier = Modifier
                    .height(120.dp)
                    .aspectRatio(16f / 9f)
                    .clip(MaterialTheme.shapes.medium),
            )
        }
    }
}

/** One chip per period; the chip of [selected] is checked. */
@Composable
fun PeriodSelector(
    selected: AnalyticsPeriod,
    onSelect: (AnalyticsPeriod) -> Unit,
    modifier: Modifier = Modifier,
    periods: List<AnalyticsPeriod> = AnalyticsPeriod.entries,
) {
    Row(
        modifier = modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        periods.forEach { period ->
            FilterChip(
                selected = period == selected,
                onClick = remember(onSelect, period) { { onSelect(period) } },
                label = { Text(period.displayName) },
            )
        }
    }
}

/** A switch row of the setup wizard: title, a line of explanation, and the switch at the end. */
@Composable
fun WizardToggleRow(
    title: String,
    subtitle: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Column(modifier = Modifier.weight(1f).padding(end = 12.dp)) {
            Text(
                text = title,
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
            )
            Text(
                text = subtitle,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/**
 * Shown above a list served from the cache after a failed refresh: when the data was saved, on the
 * tertiary container colour.
 */
@Composable
fun StaleDataBanner(
    savedAt: Instant,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.tertiaryContainer,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Icon(
                imageVector = Icons.Outlined.CloudOff,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onTertiaryContainer,
            )
            Text(
                text = stringResource(R.string.common_stale_banner, Formats.relative(savedAt)),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onTertiaryContainer,
            )
        }
    }
}

/** A quiet line at the end of a screen: when its data was loaded, and whether it may be old. */
@Composable
fun StaleLastUpdatedMetadata(
    updatedAt: Instant?,
    isStale: Boolean,
    modifier: Modifier = Modifier,
) {
    if (updatedAt == null) return
    val text = if (isStale) {
        stringResource(R.string.common_last_updated_stale, Formats.relative(updatedAt))
    } else {
        stringResource(R.string.common_last_updated, Formats.relative(updatedAt))
    }
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.labelSmall,
        color = if (isStale) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
    )
}

/**
 * Fades an item in and lifts it into place once, after a delay that grows with [index], so the
 * cards of a screen arrive one after another. The [total] items of a group share at most 320 ms
 * of delay, so long lists don't keep their last rows waiting.
 */
@Composable
fun Modifier.staggeredEntrance(index: Int, total: Int = 0): Modifier {
    val progress = remember { Animatable(0f) }
    val liftPx = with(LocalDensity.current) { 16.dp.toPx() }
    LaunchedEffect(Unit) {
        val stepMs = if (total > 0) min(60, 320 / total) else 60
        delay(stepMs.toLong() * index.coerceIn(0, 8))
        progress.animateTo(1f, tween(durationMillis = 320))
    }
    return graphicsLayer {
        alpha = progress.value
        translationY = (1f - progress.value) * liftPx
    }
}

/** A rounded placeholder block whose highlight sweeps across while content loads. */
@Composable
fun ShimmerBlock(modifier: Modifier = Modifier) {
    val base = MaterialTheme.colorScheme.surfaceContainerHigh
    val highlight = MaterialTheme.colorScheme.surfaceContainerLow
    val sweep by rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1100, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmer-sweep",
    )
    Box(
        modifier = modifier
            .clip(MaterialTheme.shapes.medium)
            .background(
                Brush.linearGradient(
                    colors = listOf(base, highlight, base),
                    start = androidx.compose.ui.geometry.Offset(sweep * 1200f - 400f, 0f),
                    end = androidx.compose.ui.geometry.Offset(sweep * 1200f, 0f),
                ),
            ),
    )
}

/** The loading placeholder for a dashboard: a header block, two tiles and three rows. */
@Composable
fun DashboardSkeleton(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        ShimmerBlock(Modifier.fillMaxWidth().height(96.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            ShimmerBlock(Modifier.weight(1f).height(88.dp))
            ShimmerBlock(Modifier.weight(1f).height(88.dp))
        }
        repeat(3) {
            ShimmerBlock(Modifier.fillMaxWidth().height(72.dp))
        }
    }
}

/** Where a chart would be drawn but there are no points: a muted chart icon on a quiet block. */
@Composable
fun EmptyChart(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(180.dp)
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.surfaceContainer),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Outlined.ShowChart,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Text(
                text = stringResource(R.string.analytics_no_data_title),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
