package icu.thesauna.modrinthmobile.ui.earnings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import icu.thesauna.modrinthmobile.core.AppContainer
import icu.thesauna.modrinthmobile.core.util.toChartLabel
import icu.thesauna.modrinthmobile.domain.model.AnalyticsPeriod
import icu.thesauna.modrinthmobile.domain.model.AnalyticsResult
import icu.thesauna.modrinthmobile.domain.model.DisplayCurrency
import icu.thesauna.modrinthmobile.domain.model.MoneyState
import icu.thesauna.modrinthmobile.domain.model.PayoutBalance
import icu.thesauna.modrinthmobile.ui.LoadState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What the balance card shows: the payout balance as Labrinth reports it. */
typealias BalanceSnapshot = PayoutBalance

/** A point of the earnings chart, under the name the screen gives it. */
typealias CreatorPayoutPoint = EarningsPoint

/**
 * The Earnings screen's view model: payout balance, display-currency
 * conversion and the cumulative earnings chart.
 */
class EarningsViewModel(private val container: AppContainer) : ViewModel() {

    private val _balance =
        MutableStateFlow<LoadState<BalanceSnapshot>>(LoadState.Loading)
    val balance: StateFlow<LoadState<BalanceSnapshot>> = _balance.asStateFlow()

    private val _money = MutableStateFlow(MoneyState())
    val money: StateFlow<MoneyState> = _money.asStateFlow()

    private val _earnings =
        MutableStateFlow<LoadState<List<EarningsPoint>>>(LoadState.Loading)
    val earnings: StateFlow<LoadState<List<EarningsPoint>>> = _earnings.asStateFlow()

    /**
     * The day-range of the chart, backed by the shared analytics-period
     * setting.
     */
    val period: StateFlow<AnalyticsPeriod> =
        container.settingsRepository.analyticsPeriod.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            AnalyticsPeriod.THIRTY_DAYS,
        )

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    // The range the chart was last loaded for.
    private var _earningsPeriod = AnalyticsPeriod.THIRTY_DAYS

    init {
        // Re-quote when the display currency changes; the old rate is dropped
        // until the new one is looked up.
        viewModelScope.launch {
            container.settingsRepository.currency.collect { currency ->
                _money.value = MoneyState(currency, null)
                quoteRate(currency)
            }
        }

        // Re-fetch only when the range differs from the one last loaded; the
        // refresh below covers the initial load.
        viewModelScope.launch {
            container.settingsRepository.analyticsPeriod.collect { selected ->
                if (selected != _earningsPeriod) {
                    // Recorded before loading, so a repeated emission of the same range is
                    // ignored.
                    _earningsPeriod = selected
                    loadEarnings(selected)
                }
            }
        }

        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                // coroutineScope returns only after both children finish, so the refreshing flag
                // stays up until the slower of the two loads is done.
                coroutineScope {
                    launch { loadBalance() }
                    launch { quoteRate(_money.value.currency) }
                    launch { loadEarnings(_earningsPeriod) }
                }
            } finally {
                // Runs on cancellation as well, so the flag never stays stuck at true.
                _isRefreshing.value = false
            }
        }
    }

    /** Reloads the balance, the rate and the chart, side by side. */
    fun refresh() {
        viewModelScope.launch {
            launch { loadBalance() }
            launch { quoteRate(_money.value.currency) }
            launch { loadEarnings(_earningsPeriod) }
        }
    }

    /** Stores the chart's range as the shared analytics period; the chart reloads when it changes. */
    fun setPeriod(period: EarningsPeriod) {
        viewModelScope.launch { container.settingsRepository.setAnalyticsPeriod(period.period) }
    }

    /** A failed balance becomes an Error state; a token without the payouts scope gets an unavailable balance. */
    private suspend fun loadBalance() {
        _balance.value = container.repository.getBalance().fold(
            onSuccess = { LoadState.Success(it) },
            onFailure = { LoadState.Error(it) },
        )
    }

    private suspend fun loadEarnings(period: AnalyticsPeriod) {
        // The previous points are cleared, so the chart shows loading on every range change
        // instead of the old range's data.
        _earnings.value = LoadState.Loading
        // A result that isn't Real, or carries no data, becomes Success with an empty list rather
        // than an error. zip stops at the shorter list, so 30 revenue values against 29 buckets
        // give 29 points. A result for a range no longer chosen is dropped.
        container.repository.getAnalytics(period.days, projectId = "").takeIf { period == _earningsPeriod }?.fold(
            onSuccess = { snapshot ->
                val real = snapshot.value as? AnalyticsResult.Real
                val points = real?.data?.let { data ->
                    data.cumulativeRevenue.zip(data.buckets) { usd, bucket ->
                        EarningsPoint(
                            bucket.startMs.toChartLabel(period.days),
                            usd,
                        )
                    }
                }.orEmpty()
                // Cumulative already — the last point is the running total, so
                // no accumulation happens here.
                _earnings.value = LoadState.Success(
                    points,
                    fromCache = snapshot.fromCache,
                    stale = snapshot.stale,
                )
            },
            onFailure = { _earnings.value = LoadState.Error(it) },
        )
    }

    /**
     * Look up the cached USD→target rate. A miss leaves the rate unset rather
     * than reporting an error.
     */
    private suspend fun quoteRate(currency: DisplayCurrency) {
        val code = currency.resolvedCode()
        val rate = container.exchangeRateRepository.rateFor(code)
        // Stale can only be true when a rate was found; a miss gives MoneyState(currency, null,
        // false). A quote for a currency no longer chosen is dropped.
        _money.update { if (it.currency == currency) MoneyState(currency, rate?.rate, rate?.stale == true) else it }
    }
}
