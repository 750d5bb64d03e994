package icu.thesauna.modrinthmobile.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Paid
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.core.util.Formats
import icu.thesauna.modrinthmobile.data.repository.PortfolioOverview
import icu.thesauna.modrinthmobile.domain.model.CreatorVersion
import icu.thesauna.modrinthmobile.domain.model.MoneyState
import icu.thesauna.modrinthmobile.domain.model.PayoutBalance
import icu.thesauna.modrinthmobile.ui.LoadState
import icu.thesauna.modrinthmobile.ui.components.CardSurface
import icu.thesauna.modrinthmobile.ui.components.LocalCountStyle
import icu.thesauna.modrinthmobile.ui.components.ProjectRowShared
import icu.thesauna.modrinthmobile.ui.components.PullToRefreshHost
import icu.thesauna.modrinthmobile.ui.components.StaleLastUpdatedMetadata
import icu.thesauna.modrinthmobile.ui.components.staggeredEntrance
import icu.thesauna.modrinthmobile.ui.navigation.Destination

/**
 * Each card renders from its own flow, so one failed load leaves the other cards showing.
 */
@Composable
fun HomeScreen(
    viewModel: HomeViewModel,
    onNavigate: (Destination) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest value.
    val user by viewModel.user.collectAsStateWithLifecycle()
    val overview by viewModel.overview.collectAsStateWithLifecycle()
    val balance by viewModel.balance.collectAsStateWithLifecycle()
    val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle()
    val moneyState by viewModel.money.collectAsStateWithLifecycle()
    val money = rememberMoney(moneyState)
    // Read here in composable scope so the formatter lambda passed to the tiles captures the
    // current style.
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
            // verticalScroll makes the column a nested-scroll source, which PullToRefreshBox needs
            // to detect the pull; padding placed after it scrolls with the content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // With spacedBy, the greeting sits 8 + 16 = 24dp below the column's top padding.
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
                // Unlike the moderation card, which gets null for any non-Success overview, the
                // tiles receive the full LoadState and render Loading and Error themselves.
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
 * The opt-in is needed for the experimental Material3 APIs used in this file.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    viewModel: HomeViewModel,
    onNavigateToProject: (String) -> Unit,
    onNavigateToRoute: (String) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // These flows are collected only while the lifecycle is at least STARTED.
    val user by viewModel.user.collectAsStateWithLifecycle()
    val overview by viewModel.overview.collectAsStateWithLifecycle()
    val balance by viewModel.balance.collectAsStateWithLifecycle()
    val money by viewModel.money.collectAsStateWithLifecycle()
    val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle()

    // The pull-to-refresh host wraps the loading and error states as well, so a refresh can be
    // pulled from a failed screen too.
    PullToRefreshHost(
        refreshing = isRefreshing,
        onRefresh = viewModel::refresh,
        modifier = modifier.fillMaxSize(),
    ) {
    // The dialog flag lives outside FullScreenState, so the dialog is composed alongside whatever
    // user state is shown.
    var showAvatarDialog by remember { mutableStateOf(false) }
    AvatarPreviewDialog(
        user = user,
        visible = showAvatarDialog,
        onDismiss = { showAvatarDialog = false },
    )
    // The content lambda runs only with the loaded user. The skeleton and retry cover the other
    // states, and the screen's contentPadding is applied here rather than on the list.
    FullScreenState(
        state = user,
        onRetry = viewModel::refresh,
        modifier = Modifier.fillMaxSize().padding(contentPadding),
        skeleton = { DashboardSkeleton() },
    ) { currentUser ->
        val currentOverview = (overview as? LoadState.Success)?.data
        // Delegated state is read into locals so every item built in this pass sees the same
        // values.
        val balanceState = balance
        val moneyState = money
        // Only a Success carries a timestamp; loading or failed states give null here.
        val overviewLastUpdatedAt = (overview as? LoadState.Success)?.lastUpdatedAt
        val balanceLastUpdatedAt = (balance as? LoadState.Success)?.lastUpdatedAt

        // This fixed inner padding is separate from contentPadding, which is applied to the
        // surrounding state container.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Tapping the header card opens the avatar preview dialog.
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

            // Stats appear only once the overview has loaded; there is no placeholder tile while
            // it loads or fails.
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

            // The caller checks for emptiness even though the section returns early on an empty
            // list. An emitted empty item would still take a 16.dp spacedBy gap in the list.
            if (currentOverview != null && currentOverview.recentVersions.isNotEmpty()) {
                item {
                    // Entrance indices do not follow list order: stats animate as 0, top projects
                    // as 1 and recent activity as 2.
                    RecentActivitySection(currentOverview, onNavigateToProject, 2)
                }
            }

            if (currentOverview != null && currentOverview.projects.isNotEmpty()) {
                item {
                    TopProjectsSection(currentOverview, onNavigateToProject, 1)
                }
            }

            // The timestamp prefers the overview and falls back to the balance, but the stale flag
            // is set if either one is stale. For example, a fresh overview with a stale balance
            // shows the overview's time marked stale.
            if (overviewLastUpdatedAt != null || balanceLastUpdatedAt != null) {
                item {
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
 * A null onClick is handed to CardSurface unchanged. The muted flag dims both the icon and the
 * title to onSurfaceVariant.
 */
@Composable
private fun MetricTile(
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

@Composable
private fun OverviewStats(
    overview: PortfolioOverview,
    balanceState: LoadState<PayoutBalance>,
    money: MoneyState,
    entranceIndex: Int,
    onNavigateToRoute: (String) -> Unit,
) {
    val onSurface = MaterialTheme.colorScheme.onSurface
    val onSurfaceVariant = MaterialTheme.colorScheme.onSurfaceVariant
    val countStyle = LocalCountStyle.current
    // The formatter lambda is keyed on the count style, so it is rebuilt only when that style
    // changes.
    val formatWith = remember(countStyle) { { count: Long -> formatCount(count, countStyle) } }
    // Only a loaded, available balance yields an amount
    val availableAmount = (balanceState as? LoadState.Success<PayoutBalance>)
        ?.data
        ?.takeIf { !it.unavailable }
        ?.available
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
                onClick = { onNavigateToRoute("projects") },
            ) {
                Text(
                    text = formatWith(overview.totalDownloads),
                    style = MaterialTheme.typography.headlineSmall,
                    color = onSurface,
                    fontWeight = FontWeight.Bold,
                )
            }
            // This tile has no onClick, unlike the other three, so followers do not navigate
            // anywhere.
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
                onClick = { onNavigateToRoute("projects") },
            ) {
                // The project count is widened to Long so it can share the download and follower
                // formatter.
                Text(
                    text = formatWith(overview.totalProjects.toLong()),
                    style = MaterialTheme.typography.headlineSmall,
                    color = onSurface,
                    fontWeight = FontWeight.Bold,
                )
            }
            // The tile is muted whenever there is no amount: the balance is loading, failed, or
            // marked unavailable.
            MetricTile(
                title = stringResource(R.string.home_stat_balance),
                icon = Icons.Default.Paid,
                modifier = Modifier.weight(1f),
                muted = availableAmount == null,
                onClick = { onNavigateToRoute("payouts") },
            ) {
                Text(
                    text = when {
                        // A hidden money state always masks the figure, even when an amount is
                        // loaded. The amount shows only when revealed and available; every other
                        // case, such as revealed while loading, falls through to the balance
                        // summary.
                        money is MoneyState.Hidden ->
                            stringResource(R.string.payout_balance_hidden)
                        money is MoneyState.Revealed &&
                            availableAmount != null ->
                            formatBalanceAmount(availableAmount)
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

@Composable
private fun RecentActivitySection(
    overview: PortfolioOverview,
    onNavigateToProject: (String) -> Unit,
    entranceIndex: Int,
) {
    val recentVersions = overview.recentVersions
    // This guard keeps the heading from showing with no rows under it.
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
        // Entries are destructured into a project id and a version, and at most the first six in
        // list order are shown.
        recentVersions.take(6).forEach { (projectId, version) ->
            val projectTitle = overview.projects.find { it.id == projectId }?.title ?: projectId
            RecentVersionRow(version, projectTitle) {
                onNavigateToProject(projectId)
            }
        }
    }
}

@Composable
private fun RecentVersionRow(
    version: CreatorVersion,
    projectTitle: String,
    onOpen: () -> Unit,
) {
    // The row is made tappable through the clickable modifier rather than through CardSurface's
    // onClick.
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
                            text = version.channel.name,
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

@Composable
private fun TopProjectsSection(
    overview: PortfolioOverview,
    onNavigateToProject: (String) -> Unit,
    entranceIndex: Int,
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
        // sortedByDescending is stable, so projects with equal downloads keep their original
        // order. The stagger total passed is the full project count, while at most five rows are
        // drawn.
        projects.sortedByDescending { it.downloads }.take(5).forEachIndexed { index, project ->
            ProjectRowShared(
                project = project,
                modifier = Modifier.staggeredEntrance(index, projects.size),
                onOpen = { onNavigateToProject(project.id) },
            )
        }
    }
}
