package icu.thesauna.modrinthmobile.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.core.util.Formats
import icu.thesauna.modrinthmobile.ui.LoadState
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
