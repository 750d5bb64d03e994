/*
 * Builds the home dashboard from the state flows of a HomeViewModel: the signed-in user, the
 * portfolio overview, the payout balance, the display currency and the refresh flag. Each
 * HomeScreen variant collects those flows with lifecycle awareness and wraps its content in
 * pull-to-refresh wired to viewModel.refresh. Each variant passes snapshots of the states to small
 * composables, which cast to LoadState.Success and otherwise show a loading, dash or not-set text.
 * The second variant draws only a skeleton or an error until the user loads, then lists a greeting
 * card, stat tiles, recent versions, top projects and a last-updated line. The extensions and
 * formatters at the end keep the counting and currency formatting in one place.
 */
package icu.thesauna.modrinthmobile.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Paid
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Workspaces
import androidx.compose.material3.Badge
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.core.util.Formats
import icu.thesauna.modrinthmobile.core.util.amountFor
import icu.thesauna.modrinthmobile.data.repository.PortfolioOverview
import icu.thesauna.modrinthmobile.domain.model.CountStyle
import icu.thesauna.modrinthmobile.domain.model.CreatorUser
import icu.thesauna.modrinthmobile.domain.model.CreatorVersion
import icu.thesauna.modrinthmobile.domain.model.MoneyState
import icu.thesauna.modrinthmobile.domain.model.PayoutBalance
import icu.thesauna.modrinthmobile.domain.model.ProjectStatus
import icu.thesauna.modrinthmobile.ui.LoadState
import icu.thesauna.modrinthmobile.ui.components.AnimatedNumber
import icu.thesauna.modrinthmobile.ui.components.AsyncImage
import icu.thesauna.modrinthmobile.ui.components.CardSurface
import icu.thesauna.modrinthmobile.ui.components.DashboardSkeleton
import icu.thesauna.modrinthmobile.ui.components.ErrorState
import icu.thesauna.modrinthmobile.ui.components.LocalCountStyle
import icu.thesauna.modrinthmobile.ui.components.ProjectRowShared
import icu.thesauna.modrinthmobile.ui.components.PullToRefreshHost
import icu.thesauna.modrinthmobile.ui.components.ShimmerBlock
import icu.thesauna.modrinthmobile.ui.components.StaleLastUpdatedMetadata
import icu.thesauna.modrinthmobile.ui.components.staggeredEntrance
import icu.thesauna.modrinthmobile.ui.navigation.Destination
import java.util.Locale

/**
 * Scrolling column variant: greeting, balance card, analytics tiles and, once the overview has
 * loaded, the moderation card. None of this waits for the user, and each tile without data shows
 * its own loading or fallback text instead of a full-screen skeleton.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    viewModel: HomeViewModel,
    onNavigate: (Destination) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each collect pauses while the lifecycle is below STARTED and resumes with the flow's latest
    // value; the screen only reads these states and never writes them.
    val user by viewModel.user.collectAsStateWithLifecycle()
    val overview by viewModel.overview.collectAsStateWithLifecycle()
    val balance by viewModel.balance.collectAsStateWithLifecycle()
    val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle()
    val moneyState by viewModel.money.collectAsStateWithLifecycle()
    // Wrapped once per MoneyState, so the BalanceMoney keeps its identity until the currency or
    // rate state changes.
    val money = rememberMoney(moneyState)
    // Read through LocalNumericStyle, which yields the same CountStyle as LocalCountStyle, so the
    // tiles follow the count setting.
    val countStyle = LocalNumericStyle.current.count

    Scaffold(
        modifier = modifier,
        topBar = { TopAppBar(title = { Text(stringResource(R.string.home_title)) }) },
    ) { padding ->
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = viewModel::refresh,
            modifier = Modifier.fillMaxSize().padding(padding),
        ) {
            // A plain scrolling Column, not a lazy list, so every card is composed even when off
            // screen; the padding sits inside the scroll and moves with the content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Spacer(Modifier.height(8.dp))
                GreetingSection(user)
                BalanceCard(
                    balance = balance,
                    // The skeleton's amount slot is sized by a sample string.
                    money = money.withSkeleton(amountExample = "$12,345.67"),
                ) { onNavigate(Destination.Earnings) }
                // Moderation status of the user's projects; tapping opens the project list.
                ModerationCard(
                    statuses = (overview as? LoadState.Success)?.data?.moderation,
                ) { onNavigate(Destination.Projects) }
                // The formatter captures the current countStyle; a change of style recomposes this
                // screen and hands the tiles a new formatter.
                AnalyticsTiles(
                    overview = overview,
                    countFormat = { Formats.count(it, countStyle) },
                ) { onNavigate(Destination.Analytics) }
                // Trailing space below the last card.
                Spacer(Modifier.height(80.dp))
            }
        }
    }
}


/**
 * Lazy-list variant: only DashboardSkeleton or an error with retry shows until the user loads, and
 * the other states only decide which list items appear. contentPadding pads the full-screen state,
 * not the list itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    viewModel: HomeViewModel,
    onNavigateToProject: (String) -> Unit,
    onNavigateToRoute: (Destination) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    val user by viewModel.user.collectAsStateWithLifecycle()
    val overview by viewModel.overview.collectAsStateWithLifecycle()
    val balance by viewModel.balance.collectAsStateWithLifecycle()
    val money by viewModel.money.collectAsStateWithLifecycle()
    val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle()

    // The refresh host wraps both the avatar dialog and the full-screen state, so the dialog is
    // declared independently of which state is showing.
    PullToRefreshHost(
        refreshing = isRefreshing,
        onRefresh = viewModel::refresh,
        modifier = modifier.fillMaxSize(),
    ) {
    // Remembered outside FullScreenState, so the flag does not depend on the Success branch. The
    // card below sets it and the dialog's dismiss clears it.
    var showAvatarDialog by remember { mutableStateOf(false) }
    // Draws nothing unless the flag is set and the user has loaded, so it can be called on every
    // composition.
    AvatarPreviewDialog(
        user = user,
        visible = showAvatarDialog,
        onDismiss = { showAvatarDialog = false },
    )
    // Only the user's state gates the screen: a failed overview or balance still lets the list
    // show, just without the parts that need them.
    FullScreenState(
        state = user,
        onRetry = viewModel::refresh,
        modifier = Modifier.fillMaxSize().padding(contentPadding),
        skeleton = { DashboardSkeleton() },
    ) { currentUser ->
        val currentOverview = (overview as? LoadState.Success)?.data
        // Plain copies of the delegated states, read once for this pass over the list content.
        val balanceState = balance
        val moneyState = money
        // Each timestamp is null unless its state is Success.
        val overviewLastUpdatedAt = (overview as? LoadState.Success)?.lastUpdatedAt
        val balanceLastUpdatedAt = (balance as? LoadState.Success)?.lastUpdatedAt

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Greeting card: tapping anywhere on it opens the avatar preview dialog.
            item {
                Card(
                    onClick = { showAvatarDialog = true },
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                    ),
                ) {
                    Row(
                        modifier = Modifier.padding(18.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(14.dp),
                    ) {
                        // A 64 dp rounded square, with a 24 dp person icon in place of the image
                        // when the avatar URL is blank.
                        UserAvatar(
                            avatarUrl = currentUser.avatarUrl,
                            contentDescription = currentUser.username,
                            modifier = Modifier.size(64.dp),
                            shape = RoundedCornerShape(18.dp),
                            iconModifier = Modifier.size(24.dp),
                        )
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = stringResource(R.string.home_welcome),
                                style = MaterialTheme.typography.labelMedium,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                            Text(
                                text = currentUser.username,
                                style = MaterialTheme.typography.titleLarge,
                            )
                            Text(
                                text = stringResource(R.string.mvp_creator_summary),
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                }
            }

            // Stat tiles appear only once the overview has loaded; the balance tile inside handles
            // any balance state itself.
            currentOverview?.let {
                item {
                    OverviewStats(
                        overview = it,
                        balanceState = balanceState,
                        money = moneyState,
                        entranceIndex = 0,
                        onNavigateToRoute = onNavigateToRoute,
                    )
                }
            }

            // Checked here as well, so no empty list item is added when there are no recent
            // versions.
            if (currentOverview != null && currentOverview.recentVersions.isNotEmpty()) {
                item {
                    // The trailing number is the entranceIndex handed on to staggeredEntrance.
                    RecentActivitySection(currentOverview, onNavigateToProject, 2)
                }
            }

            if (currentOverview != null && currentOverview.projects.isNotEmpty()) {
                item {
                    TopProjectsSection(currentOverview, onNavigateToProject, 1)
                }
            }

            // The line appears once either the overview or the balance is a Success, even if the
            // other failed.
            if (overviewLastUpdatedAt != null || balanceLastUpdatedAt != null) {
                item {
                    // The overview's time wins when both exist. isStale is true if either Success
                    // is marked stale. Example: overview failed, balance loaded and stale gives
                    // the balance's time, shown as stale.
                    StaleLastUpdatedMetadata(
                        updatedAt = overviewLastUpdatedAt ?: balanceLastUpdatedAt,
                        isStale = (overview as? LoadState.Success)?.isStale == true ||
                            (balance as? LoadState.Success)?.isStale == true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
    }
}

/**
 * A titled tile around caller content: an icon and label row, then content() below it. muted
 * switches both the icon tint and the label colour from primary to onSurfaceVariant, and onClick,
 * possibly null, is passed to CardSurface unchanged.
 */
@Composable
internal fun MetricTile(
    title: String,
    icon: ImageVector,
    modifier: Modifier,
    muted: Boolean = false,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    CardSurface(
        modifier = modifier,
        onClick = onClick,
        content = {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = if (muted) {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        } else {
                            MaterialTheme.colorScheme.primary
                        },
                    )
                    Text(
                        text = title,
                        style = MaterialTheme.typography.labelLarge,
                        color = if (muted) {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        } else {
                            MaterialTheme.colorScheme.primary
                        },
                    )
                }
                content()
            }
        },
    )
}

/**
 * Two rows of two equal-weight tiles: downloads and followers, then projects and balance.
 * Downloads and projects open Projects, balance opens Earnings, and followers gets no onClick.
 * Only the balance tile depends on the balance state; the others read the loaded overview.
 */
@Composable
private fun OverviewStats(
    overview: PortfolioOverview,
    balanceState: LoadState<PayoutBalance>,
    money: MoneyState,
    entranceIndex: Int,
    onNavigateToRoute: (Destination) -> Unit,
) {
    val onSurface = MaterialTheme.colorScheme.onSurface
    val onSurfaceVariant = MaterialTheme.colorScheme.onSurfaceVariant
    val countStyle = LocalCountStyle.current
    // Remembered per CountStyle, so the same lambda instance is reused until the style changes.
    val formatWith = remember(countStyle) { { count: Long -> formatCount(count, countStyle) } }
    // Only a loaded, available balance yields an amount
    val availableAmount = (balanceState as? LoadState.Success<PayoutBalance>)
        ?.data
        ?.takeIf { !it.unavailable }
        ?.available
    // staggeredEntrance with the caller's index animates the whole block of four tiles as one
    // unit.
    Column(
        modifier = Modifier.staggeredEntrance(entranceIndex),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            MetricTile(
                title = stringResource(R.string.home_stat_total_downloads),
                icon = Icons.Default.Download,
                modifier = Modifier.weight(1f),
                onClick = { onNavigateToRoute(Destination.Projects) },
            ) {
                Text(
                    text = formatWith(overview.totalDownloads),
                    style = MaterialTheme.typography.headlineSmall,
                    color = onSurface,
                    fontWeight = FontWeight.Bold,
                )
            }
            MetricTile(
                title = stringResource(R.string.home_stat_total_followers),
                icon = Icons.Default.Favorite,
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = formatWith(overview.totalFollowers),
                    style = MaterialTheme.typography.headlineSmall,
                    color = onSurface,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            MetricTile(
                title = stringResource(R.string.home_stat_projects),
                icon = Icons.Default.Workspaces,
                modifier = Modifier.weight(1f),
                onClick = { onNavigateToRoute(Destination.Projects) },
            ) {
                Text(
                    text = formatWith(overview.totalProjects.toLong()),
                    style = MaterialTheme.typography.headlineSmall,
                    color = onSurface,
                    fontWeight = FontWeight.Bold,
                )
            }
            // Muted whenever there is no available amount: still loading, failed, or a balance
            // flagged unavailable.
            MetricTile(
                title = stringResource(R.string.home_stat_balance),
                icon = Icons.Default.Paid,
                modifier = Modifier.weight(1f),
                muted = availableAmount == null,
                onClick = { onNavigateToRoute(Destination.Earnings) },
            ) {
                Text(
                    text = when {
                        // The amount shows, in the display currency, only when available; every
                        // other case, such as loading, falls through to the balance summary.
                        availableAmount != null ->
                            formatBalanceAmount(availableAmount, money)
                        else -> formatBalanceSummary(balanceState)
                    },
                    style = MaterialTheme.typography.headlineSmall,
                    color = if (availableAmount != null) {
                        MaterialTheme.colorScheme.onSurface
                    } else {
                        onSurfaceVariant
                    },
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/**
 * Lists at most six recent versions, in the order of overview.recentVersions, and returns without
 * drawing when there are none. Each entry destructures into a project id and a version. The title
 * comes from overview.projects by id and falls back to the id itself when that project is not in
 * the list. Tapping a row opens its project by id.
 */
@Composable
internal fun RecentActivitySection(
    overview: PortfolioOverview,
    onNavigateToProject: (String) -> Unit,
    entranceIndex: Int = 0,
) {
    val recentVersions = overview.recentVersions
    if (recentVersions.isEmpty()) return
    Column(
        modifier = Modifier.staggeredEntrance(entranceIndex),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            stringResource(R.string.home_section_recent_activity),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onBackground,
        )
        // The title lookup scans the project list once for each of the six or fewer rows.
        recentVersions.take(6).forEach { (projectId, version) ->
            val projectTitle = overview.projects.find { it.id == projectId }?.title ?: projectId
            RecentVersionRow(version, projectTitle) {
                onNavigateToProject(projectId)
            }
        }
    }
}

/**
 * A card with the version number on one ellipsized line and a badge with versionType.name, then
 * the project title. The whole card is clickable through Modifier.clickable rather than through
 * CardSurface's onClick.
 */
@Composable
private fun RecentVersionRow(
    version: CreatorVersion,
    projectTitle: String,
    onOpen: () -> Unit,
) {
    CardSurface(
        modifier = Modifier.fillMaxWidth().clickable(
            onClick = onOpen,
        ),
        content = {
            Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(
                        text = version.versionNumber,
                        style = MaterialTheme.typography.titleSmall,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Badge {
                        Text(
                            text = version.versionType.name,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
                Text(
                    text = projectTitle,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        },
    )
}

/**
 * Shows the five projects with the most downloads, highest first; sortedByDescending is stable, so
 * ties keep their list order. The heading is drawn even for an empty list, and the caller checks
 * for that case.
 */
@Composable
internal fun TopProjectsSection(
    overview: PortfolioOverview,
    onNavigateToProject: (String) -> Unit,
    entranceIndex: Int = 0,
) {
    val projects = overview.projects
    Column(
        modifier = Modifier.staggeredEntrance(entranceIndex),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            stringResource(R.string.home_section_top_projects),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onBackground,
        )
        // The stagger index is the position within the top five, while the total passed is the
        // full project count.
        projects.sortedByDescending { it.downloads }.take(5).forEachIndexed { index, project ->
            ProjectRowShared(
                project = project,
                modifier = Modifier.staggeredEntrance(index, projects.size),
                onOpen = { onNavigateToProject(project.id) },
            )
        }
    }
}

/** Number of projects in the overview; the tiles count the listed projects. */
internal val PortfolioOverview.totalProjects: Int
    get() = projects.size

/** How many of the overview's projects stand in each moderation status, in status order. */
internal val PortfolioOverview.moderation: Map<ProjectStatus, Int>
    get() = projects.groupingBy { it.status }.eachCount().toSortedMap()

/** The numeric display settings the tiles format with, read from the app's count style. */
internal data class NumericStyle(val count: CountStyle)

/** Resolves to the count style MainActivity provides, so the tiles follow the setting. */
internal object LocalNumericStyle {
    // A new NumericStyle is built on each read; ReadOnlyComposable lets the getter read the
    // composition local without creating its own group.
    val current: NumericStyle
        @Composable @ReadOnlyComposable get() = NumericStyle(count = LocalCountStyle.current)
}

/**
 * The display currency with the sample amount that sizes the balance placeholder while the
 * balance loads.
 */
internal data class BalanceMoney(val state: MoneyState, val amountExample: String? = null) {
    /**
     * copy keeps the MoneyState and replaces only the sample amount.
     */
    fun withSkeleton(amountExample: String): BalanceMoney = copy(amountExample = amountExample)
}

/**
 * A new BalanceMoney is created only when state differs, by equals, from the one last remembered.
 */
@Composable
internal fun rememberMoney(state: MoneyState): BalanceMoney = remember(state) { BalanceMoney(state) }

/**
 * Routes every count through Formats.count, so all tiles format counts the same way.
 */
internal fun formatCount(count: Long, style: CountStyle): String = Formats.count(count, style)

/** The available balance, converted to the display currency when a rate for it is known. */
internal fun formatBalanceAmount(amount: Double, money: MoneyState): String {
    // The same default locale goes to amountFor and to Formats.currency.
    val locale = Locale.getDefault()
    // converted carries both the amount and the currency code it should be formatted in.
    val converted = amountFor(amount, money, locale)
    return Formats.currency(converted.amount, converted.currencyCode, locale)
}

/** What the balance tile says when there is no amount: loading, or not set (failed, unavailable). */
@Composable
internal fun formatBalanceSummary(state: LoadState<PayoutBalance>): String =
    if (state is LoadState.Loading) {
        stringResource(R.string.common_loading)
    } else {
        stringResource(R.string.earnings_not_set)
    }

/** The greeting names the user by display name, else username; before the user loads, the app. */
@Composable
internal fun greetingFor(user: LoadState<CreatorUser>): String {
    val data = (user as? LoadState.Success)?.data
    return data?.let { stringResource(R.string.home_greeting, it.displayName ?: it.username) }
        ?: stringResource(R.string.app_short_name)
}

/**
 * A headline from greetingFor, so the text changes from the app name to the greeting once the user
 * loads.
 */
@Composable
internal fun GreetingSection(user: LoadState<CreatorUser>) {
    Text(
        text = greetingFor(user),
        style = MaterialTheme.typography.headlineSmall,
        color = MaterialTheme.colorScheme.onBackground,
    )
}

/**
 * The balance tile: the available amount in the display currency, a placeholder the size of the
 * sample amount while loading, else the not-set note. The whole card opens Earnings.
 */
@Composable
internal fun BalanceCard(
    balance: LoadState<PayoutBalance>,
    money: BalanceMoney,
    onClick: () -> Unit,
) {
    // Uses the same rule as the stat tile: only a loaded balance not flagged unavailable gives a
    // value. That value also decides the muted look.
    val amount = (balance as? LoadState.Success)?.data?.takeIf { !it.unavailable }?.available
    CardSurface(modifier = Modifier.fillMaxWidth(), onClick = onClick) {
        // MetricTileContent is called with the tile's parts, and the trailing () invokes the
        // composable it returns.
        MetricTileContent(
            content = {
                if (balance is LoadState.Loading && money.amountExample != null) {
                    // The shimmer shows only while Loading with a sample set; a BalanceMoney
                    // without amountExample goes straight to BalanceContent even while loading.
                    Box {
                        // Drawn invisibly under the shimmer, so the block has the amount's size.
                        Text(
                            text = money.amountExample,
                            style = MaterialTheme.typography.headlineMedium,
                            color = Color.Transparent,
                        )
                        // matchParentSize makes the shimmer take the Box size set by the invisible
                        // text, without changing that size.
                        ShimmerBlock(Modifier.matchParentSize())
                    }
                } else {
                    // Every case other than the shimmer, errors included, goes to BalanceContent
                    // with the unconverted amount and the money state.
                    BalanceContent(amount, balance, MaterialTheme.colorScheme.onSurfaceVariant, money.state)
                }
            },
            icon = Icons.Default.Paid,
            muted = amount == null,
            label = stringResource(R.string.home_stat_balance),
        )()
    }
}

/** Counts of the projects per moderation status; shown once the overview has loaded. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ModerationCard(
    statuses: Map<ProjectStatus, Int>?,
    onClick: () -> Unit,
) {
    // A null map means the overview has not loaded, so nothing is drawn; an empty map still draws
    // the card, muted.
    if (statuses == null) return
    CardSurface(modifier = Modifier.fillMaxWidth(), onClick = onClick) {
        MetricTileContent(
            content = {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Each entry reads as the status's displayName followed by its count, in the
                    // map's own iteration order, which the moderation extension sorts.
                    statuses.forEach { (status, count) ->
                        Text(
                            text = "${status.displayName} $count",
                            style = MaterialTheme.typography.titleMedium,
                            color = MaterialTheme.colorScheme.onSurface,
                        )
                    }
                }
            },
            icon = Icons.Default.Workspaces,
            muted = statuses.isEmpty(),
            label = stringResource(R.string.home_stat_projects),
        )()
    }
}

/**
 * Downloads, followers and project count as animated figures; while the overview loads or after
 * it failed, the tiles say so in place of the figure. Each tile opens Analytics.
 */
@Composable
internal fun AnalyticsTiles(
    overview: LoadState<PortfolioOverview>,
    countFormat: (Long) -> String,
    onClick: () -> Unit,
) {
    // data is null for Loading and Error, which makes all three values null and every tile muted.
    val data = (overview as? LoadState.Success)?.data
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Each triple holds a label resource, an icon and a value; totalProjects is widened to
        // Long so one formatter serves all three.
        listOf(
            Triple(R.string.home_stat_total_downloads, Icons.Default.Download, data?.totalDownloads),
            Triple(R.string.home_stat_total_followers, Icons.Default.Favorite, data?.totalFollowers),
            Triple(R.string.home_stat_projects, Icons.Default.Workspaces, data?.totalProjects?.toLong()),
        ).forEach { (label, icon, value) ->
            MetricTileCall(
                label = stringResource(label),
                icon = icon,
                modifier = Modifier.weight(1f),
                muted = value == null,
                onClick = onClick,
            ) {
                if (value != null) {
                    // AnimatedNumber takes the caller's formatter, so the animated figure follows
                    // the count style.
                    AnimatedNumber(value, countFormat, MaterialTheme.typography.headlineMedium, MaterialTheme.colorScheme.onSurface)
                } else {
                    Text(
                        text = formatOverviewSummary(overview),
                        style = MaterialTheme.typography.headlineMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }()
        }
    }
}

/**
 * Error shows a dash and anything else reads as loading; the tiles call this only when data is
 * null, so a Success does not reach here.
 */
@Composable
private fun formatOverviewSummary(state: LoadState<PortfolioOverview>): String =
    if (state is LoadState.Error) "–" else stringResource(R.string.common_loading)

/**
 * Draws the screen for a loaded [state]; while it loads the [skeleton] stands in, and a failed
 * load shows the error with a retry.
 */
@Composable
internal fun <T> FullScreenState(
    state: LoadState<T>,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    skeleton: @Composable () -> Unit,
    content: @Composable (T) -> Unit,
) {
    // The Box carries the caller's modifier, so all three states share the same size and padding.
    Box(modifier = modifier) {
        when (state) {
            is LoadState.Loading -> skeleton()
            is LoadState.Error -> ErrorState(state.error, onRetry)
            is LoadState.Success -> content(state.data)
        }
    }
}

/**
 * The user's avatar image in [shape]; a person icon sized by [iconModifier] stands in when the
 * user has no avatar.
 */
@Composable
internal fun UserAvatar(
    avatarUrl: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
    shape: Shape = CircleShape,
    iconModifier: Modifier = Modifier,
) {
    // Clipped before the background is drawn, so the surfaceVariant fill takes the shape too and
    // shows behind a loading or transparent image.
    Box(
        modifier = modifier.clip(shape).background(MaterialTheme.colorScheme.surfaceVariant),
        contentAlignment = Alignment.Center,
    ) {
        // isBlank treats an empty or whitespace-only URL as no avatar.
        if (avatarUrl.isBlank()) {
            Icon(
                imageVector = Icons.Default.Person,
                contentDescription = contentDescription,
                modifier = iconModifier,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        } else {
            // The content description also serves as the image's fallback.
            AsyncImage(avatarUrl, contentDescription, Modifier.fillMaxSize(), fallback = contentDescription)
        }
    }
}

/** The avatar at full size with the username, over the screen until dismissed. */
@Composable
internal fun AvatarPreviewDialog(
    user: LoadState<CreatorUser>,
    visible: Boolean,
    onDismiss: () -> Unit,
) {
    val data = (user as? LoadState.Success)?.data
    // Nothing is drawn while hidden or before the user loads; the visibility flag itself belongs
    // to the caller.
    if (!visible || data == null) return
    Dialog(onDismissRequest = onDismiss) {
        Card(shape = RoundedCornerShape(28.dp)) {
            Column(
                modifier = Modifier.padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // 240 dp, with a 96 dp person icon in place of the image when the URL is blank.
                UserAvatar(
                    avatarUrl = data.avatarUrl,
                    contentDescription = data.username,
                    modifier = Modifier.size(240.dp),
                    shape = RoundedCornerShape(24.dp),
                    iconModifier = Modifier.size(96.dp),
                )
                // The display name is preferred and the username used when it is null, the same
                // choice the greeting makes.
                Text(text = data.displayName ?: data.username, style = MaterialTheme.typography.titleLarge)
            }
        }
    }
}
