/*
 * Renders the earnings screen as one lazy list: a header with a refresh action, a scope notice, a
 * balance card chosen by load state, a period selector, a conversion footnote and a revenue chart.
 * EarningsScreen collects balance, money, earnings, period and refreshing flows from the view
 * model and passes plain values down; the refresh and period callbacks are the only ways back into
 * the view model. Every money figure goes through Money with the same MoneyState and the device's
 * default locale, so the balance, footnote and chart all pick the same display currency and
 * fallback.
 */
package icu.thesauna.modrinthmobile.ui.earnings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Paid
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyColumn
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.core.network.ApiException
import icu.thesauna.modrinthmobile.core.util.Formats
import icu.thesauna.modrinthmobile.core.util.Money
import icu.thesauna.modrinthmobile.core.util.Money.ConvertedMoney
import icu.thesauna.modrinthmobile.domain.model.MoneyState
import icu.thesauna.modrinthmobile.ui.LoadState
import icu.thesauna.modrinthmobile.ui.components.AnimatedMoney
import icu.thesauna.modrinthmobile.ui.components.CardSurface
import icu.thesauna.modrinthmobile.ui.components.ChartPoint
import icu.thesauna.modrinthmobile.ui.components.ChartSeries
import icu.thesauna.modrinthmobile.ui.components.EmptyState
import icu.thesauna.modrinthmobile.ui.components.ErrorState
import icu.thesauna.modrinthmobile.ui.components.LineChart
import icu.thesauna.modrinthmobile.ui.components.MetricItem
import icu.thesauna.modrinthmobile.ui.components.RefreshAction
import icu.thesauna.modrinthmobile.ui.components.ScreenHeader
import icu.thesauna.modrinthmobile.ui.components.ShimmerBlock
import java.util.Locale

/**
 * Shows the available balance as a large converted amount, pending and lifetime withdrawn as two
 * metrics, and a note about the rate, unless the snapshot is marked unavailable.
 */
@Composable
fun BalanceCard(
    successState: LoadState.Success<BalanceSnapshot>,
    money: MoneyState,
) {
    CardSurface {
        val fundingDisplay = money.fundingDisplay
        // Computed once, before the unavailable check, so the headline amount and the conversion
        // note below read one and the same result rather than two separate calls.
        val converted =
            Money.amountFor(successState.data.available, money, Locale.getDefault())

        Column(
            modifier = Modifier.fillMaxWidth().padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.Paid, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                Text(
                    text = stringResource(R.string.earnings_balance),
                    modifier = Modifier.padding(start = 8.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            // A balance the token may not read shows only this notice: no amounts, no conversion.
            if (successState.data.unavailable) {
                Text(
                    text = stringResource(R.string.earnings_balance_unavailable),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            } else {
                // The funding display string is used twice: as the small label beside the eyebrow
                // and as the argument of the net note under the amount.
                BalanceHeadline(
                    primary = fundingDisplay,
                    converted = converted,
                    eyebrow = stringResource(R.string.earnings_balance_title),
                    subline = stringResource(
                        R.string.earnings_net_note,
                        fundingDisplay,
                    ),
                )
                // Pending and withdrawn follow the same display currency as the headline.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Both metrics take weight 1f, so each gets half of the row's width after the
                    // 16dp gap.
                    MetricItem(
                        label = stringResource(R.string.earnings_pending),
                        value = Money.display(successState.data.pending, money, Locale.getDefault()).text,
                        modifier = Modifier.weight(1f),
                    )
                    MetricItem(
                        label = stringResource(R.string.earnings_withdrawn),
                        value = Money.display(successState.data.withdrawnLifetime, money, Locale.getDefault()).text,
                        modifier = Modifier.weight(1f),
                    )
                }
                // The note is given the converted figure itself, so it describes exactly what is shown.
                ConversionNote(converted = converted, money = money)
            }
        }
    }
}

/**
 * The available balance in the display currency under its label, with the currency Modrinth holds
 * it in ([primary]) beside the label and a note under it.
 */
@Composable
fun BalanceHeadline(
    primary: String,
    converted: ConvertedMoney,
    eyebrow: String,
    subline: String,
) {
    // The eyebrow and the funding label share one row above the animated amount, with the net note
    // below.
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f gives the eyebrow all of the row's spare width, which pushes the funding
            // label to the row's end.
            Text(
                text = eyebrow,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge,
            )
            Text(
                text = primary,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        // Amount, currency code and converted flag all come from the same ConvertedMoney, so the
        // number and its currency always match.
        AnimatedMoney(
            amount = converted.amount,
            currencyCode = converted.currencyCode,
            style = MaterialTheme.typography.displayMedium,
            color = MaterialTheme.colorScheme.primary,
            converted = converted.converted,
        )
        Text(
            text = subline,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * A titled card wrapper: the title is drawn first, then the content slot, 12dp apart, inside 16dp
 * padding.
 */
@Composable
fun ChartCard(
    title: String,
    content: @Composable () -> Unit,
) {
    CardSurface {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface,
            )
            content()
        }
    }
}

@Composable
fun ConversionFootnote(money: MoneyState) {
    // The amount passed is irrelevant: only the flags and currency code of the result are read, so
    // 0.0 serves to ask whether conversion applies. A fallback names the chosen currency, as the
    // balance's note does, not the funding currency the result falls back to.
    val converted = Money.amountFor(0.0, money, Locale.getDefault())
    // There is no else branch, so nothing is drawn when no conversion applies and nothing fell
    // back. The fallback is checked first, so if both flags were set the unavailable text would
    // win.
    when {
        converted.fellBackToFundingCurrency -> Text(
            text = stringResource(
                R.string.earnings_conversion_unavailable,
                money.currencyCode,
            ),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        // Names the currency code of the result, which is the one the chart values are shown in.
        converted.converted -> Text(
            text = stringResource(
                R.string.earnings_chart_converted,
                converted.currencyCode,
            ),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * Explains the rate behind the balance's converted figure. A known rate takes priority. Without a
 * rate, only a fallback produces text, and otherwise the note is empty.
 */
@Composable
fun ConversionNote(
    converted: ConvertedMoney,
    money: MoneyState,
) {
    val rate = converted.rate
    when {
        rate != null -> {
            // Locale.US fixes the decimal separator as a period whatever the device locale, and
            // four places pad short rates. For example, a rate of 0.9 becomes "0.9000".
            val rateText = "%.4f".format(Locale.US, rate.rate)
            // The safe call turns a null date into null, and comparing with true treats that as
            // false, so a null, empty or whitespace-only date all select the undated text.
            val dated = rate.asOf?.isNotBlank() == true
            Text(
                text = if (dated) {
                    stringResource(
                        R.string.earnings_conversion_note_dated,
                        rateText,
                        rate.quote,
                        rate.asOf.orEmpty(),
                    )
                } else {
                    stringResource(
                        R.string.earnings_conversion_note,
                        rateText,
                        rate.quote,
                    )
                },
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // The stale warning is only reachable when a rate exists, and it is added beneath the
            // rate text in the tertiary colour so it stands apart from the grey note.
            if (money.staleRate) {
                Text(
                    text = stringResource(R.string.earnings_conversion_stale),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.tertiary,
                )
            }
        }

        converted.fellBackToFundingCurrency -> Text(
            text = stringResource(
                R.string.earnings_conversion_unavailable,
                money.currencyCode,
            ),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * Card holding the earnings chart for the selected period.
 */
@Composable
fun EarningsCard(
    earnings: LoadState<List<CreatorPayoutPoint>>,
    money: MoneyState,
    periodDays: Int,
) {
    // Wraps the chart in a ChartCard so it has the same title and padding as any other chart card.
    ChartCard(title = stringResource(R.string.earnings_chart_title)) {
        EarningsChart(
            earnings = earnings,
            periodDays = periodDays,
            money = money,
        )
    }
}

@Composable
fun EarningsScreen(
    viewModel: EarningsViewModel,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // Each flow is collected separately with lifecycle awareness; a change in any one of them
    // recomposes this function.
    val balance by viewModel.balance.collectAsStateWithLifecycle()
    val money by viewModel.money.collectAsStateWithLifecycle()
    val earnings by viewModel.earnings.collectAsStateWithLifecycle()
    val selectedPeriod by viewModel.period.collectAsStateWithLifecycle()
    val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle()

    // Only the top and bottom of the caller's padding are used, each with extra space added, while
    // the sides stay a fixed 16dp.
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
        // Fixed keys let the list keep each item's state across recompositions. The balance keys
        // differ per load state, so a state change replaces that item rather than reusing it.
        item(key = "header") {
            ScreenHeader(
                title = stringResource(R.string.earnings_title),
                actions = { RefreshAction(refreshing = isRefreshing, onClick = { viewModel.refresh() }) },
            )
        }

        item(key = "revenue-scope") {
            RevenueScopeCard()
        }

        // The when covers Loading, Error and Success, and each branch adds exactly one item.
        when (val state = balance) {
            is LoadState.Loading -> item(key = "balance-loading") {
                CardSurface {
                    // Three bars roughly match the height of the loaded balance card.
                    ShimmerPlaceholder(modifier = Modifier.fillMaxWidth(), lines = 3)
                }
            }

            is LoadState.Error -> item(key = "balance-error") {
                // A token refused the balance gets the scope notice; any other failure the retry card.
                if (state.error is ApiException.Unauthorized || state.error is ApiException.Forbidden) {
                    ScopeUnavailable(onRetry = { viewModel.refresh() })
                } else {
                    CardSurface {
                        // The generic error card retries through the same refresh as the header
                        // action.
                        ErrorState(message = state.message, action = { viewModel.refresh() })
                    }
                }
            }

            is LoadState.Success -> {
                item(key = "balance-value") {
                    BalanceCard(
                        successState = state,
                        money = money,
                    )
                }
            }
        }

        item(key = "period-selector") {
            SimpleButtonGroup(
                options = listOf(
                    stringResource(R.string.earnings_period_7d),
                    stringResource(R.string.earnings_period_30d),
                    stringResource(R.string.earnings_period_90d),
                ),
                selectedIndex = when (EarningsPeriod.of(selectedPeriod)) {
                    EarningsPeriod.WEEK -> 0
                    EarningsPeriod.MONTH -> 1
                    EarningsPeriod.QUARTER -> 2
                },
                onSelect = { index ->
                    viewModel.setPeriod(
                        when (index) {
                            0 -> EarningsPeriod.WEEK
                            1 -> EarningsPeriod.MONTH
                            else -> EarningsPeriod.QUARTER
                        },
                    )
                },
            )
        }

        // The footnote is added whatever state the balance is in, so the chart's currency is
        // explained even when the balance failed.
        item(key = "conversion-footnote") {
            ConversionFootnote(money = money)
        }

        item(key = "earnings-chart") {
            EarningsCard(
                earnings = earnings,
                money = money,
                periodDays = selectedPeriod.days,
            )
        }
    }
}

/**
 * Lock-icon empty state for a token without access to the balance, with a retry button that calls
 * onRetry.
 */
@Composable
fun ScopeUnavailable(
    onRetry: () -> Unit,
) {
    EmptyState(
        title = stringResource(R.string.earnings_unavailable_title),
        message = stringResource(R.string.earnings_unavailable_message),
        icon = Icons.Filled.Lock,
        actionLabel = stringResource(R.string.common_retry),
        onAction = onRetry,
    )
}

/**
 * What the figures on this screen cover, and the two token scopes they need: the balance reads
 * payouts, the revenue chart reads analytics.
 */
@Composable
fun RevenueScopeCard() {
    // Static content: it reads no state, so it looks the same in every balance or chart state.
    CardSurface {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Icon(Icons.Filled.Info, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    text = stringResource(R.string.earnings_scope_title),
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                Text(
                    text = stringResource(R.string.earnings_scope_body),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/** Shimmering bars standing in for [lines] lines of a card while it loads; the first is taller. */
@Composable
fun ShimmerPlaceholder(
    modifier: Modifier = Modifier,
    lines: Int,
) {
    Column(
        modifier = modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The first bar is 40dp tall and the last is 60% wide. With lines = 3 this gives a full
        // 40dp bar, a full 16dp bar and a 16dp bar at 60%. With lines = 1 the single bar is both
        // tall and narrow, and with 0 nothing is drawn.
        repeat(lines) { index ->
            ShimmerBlock(
                Modifier
                    .fillMaxWidth(if (index == lines - 1) 0.6f else 1f)
                    .height(if (index == 0) 40.dp else 16.dp),
            )
        }
    }
}

/** A row of connected buttons of which exactly one, [selectedIndex], is selected. */
@Composable
fun SimpleButtonGroup(
    options: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
) {
    // Each button's shape comes from its index and the option count, so the ends and middle
    // buttons join into one control. A selectedIndex outside the list leaves no button selected.
    SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
        options.forEachIndexed { index, label ->
            SegmentedButton(
                selected = index == selectedIndex,
                onClick = { onSelect(index) },
                shape = SegmentedButtonDefaults.itemShape(index = index, count = options.size),
            ) {
                Text(label)
            }
        }
    }
}

/**
 * Cumulative revenue over the last [periodDays] days, in the display currency when a rate is
 * known (each point is converted as the balance is), else in the funding currency.
 */
@Composable
fun EarningsChart(
    earnings: LoadState<List<CreatorPayoutPoint>>,
    periodDays: Int,
    money: MoneyState,
) {
    // Loading shows a 200dp shimmer about the chart's size. An error shows plain text with no
    // retry; the header's refresh reloads it.
    when (earnings) {
        is LoadState.Loading -> ShimmerBlock(
            Modifier
                .fillMaxWidth()
                .height(200.dp),
        )

        is LoadState.Error -> Text(
            text = stringResource(R.string.earnings_chart_error),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        is LoadState.Success -> {
            val locale = Locale.getDefault()
            // Every point converts at the one rate of [money], so they share one currency code.
            val currencyCode = Money.amountFor(0.0, money, locale).currencyCode
            // Points keep the order and labels of the data. Each cumulative value goes through the
            // same conversion as the balance before it is narrowed to Float for the chart.
            val points = earnings.data.map { point ->
                ChartPoint(point.label, Money.amountFor(point.cumulativeUsd, money, locale).amount.toFloat())
            }
            LineChart(
                series = listOf(
                    ChartSeries(
                        stringResource(R.string.earnings_chart_series, periodDays),
                        MaterialTheme.colorScheme.primary,
                        points,
                    ),
                ),
                valueLabel = { Formats.currency(it.toDouble(), currencyCode, locale) },
            )
        }
    }
}
