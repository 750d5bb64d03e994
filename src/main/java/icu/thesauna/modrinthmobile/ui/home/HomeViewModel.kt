/*
 * Loads the data the home screen shows and keeps it in read-only state flows: user, portfolio
 * overview and payout balance as LoadState values, plus the money state and a refreshing flag.
 * Construction starts a collector on the currency setting and a first full load. refresh repeats
 * the load, running the three repository calls side by side and lowering the flag only after all
 * have finished. Nothing resets a state to Loading on refresh, so earlier data stays visible until
 * each new result replaces it.
 */
package icu.thesauna.modrinthmobile.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import icu.thesauna.modrinthmobile.core.AppContainer
import icu.thesauna.modrinthmobile.data.repository.PortfolioOverview
import icu.thesauna.modrinthmobile.domain.model.CreatorUser
import icu.thesauna.modrinthmobile.domain.model.DisplayCurrency
import icu.thesauna.modrinthmobile.domain.model.MoneyState
import icu.thesauna.modrinthmobile.domain.model.PayoutBalance
import icu.thesauna.modrinthmobile.ui.LoadState
import icu.thesauna.modrinthmobile.ui.toLoadState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeViewModel(
    private val container: AppContainer,
) : ViewModel() {

    /**
     * Every LoadState starts as Loading and leaves it only when its first load finishes.
     */
    private val _user = MutableStateFlow<LoadState<CreatorUser>>(LoadState.Loading)
    val user: StateFlow<LoadState<CreatorUser>> = _user.asStateFlow()

    private val _overview = MutableStateFlow<LoadState<PortfolioOverview>>(LoadState.Loading)
    val overview: StateFlow<LoadState<PortfolioOverview>> = _overview.asStateFlow()

    private val _balance = MutableStateFlow<LoadState<PayoutBalance>>(LoadState.Loading)
    val balance: StateFlow<LoadState<PayoutBalance>> = _balance.asStateFlow()

    // Money is plain state (currency, rate and staleness) rather than a LoadState.
    private val _money = MutableStateFlow(MoneyState())
    val money: StateFlow<MoneyState> = _money.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    init {
        // Every emitted currency, including the first one, triggers a new rate quote.
        viewModelScope.launch {
            container.settingsRepository.currency.collect { currency ->
                _money.update { it.copy(currency = currency) }
                // Launched as a separate coroutine, so a slow quote does not hold up the
                // collector's next currency emission.
                viewModelScope.launch { quoteRate(_money.value.currency) }
            }
        }
        viewModelScope.launch { refreshAll() }
    }

    fun refresh() {
        viewModelScope.launch { refreshAll() }
    }

    private suspend fun refreshAll() {
        // Set before any load starts; the finally clears it even when a load throws or the scope
        // is cancelled.
        _isRefreshing.value = true
        try {
            // coroutineScope returns only after all three children complete, and a failure in one
            // cancels the others.
            coroutineScope {
                // Launched in parallel; each StateFlow updates on its own.
                launch { loadUser() }
                launch { loadOverview() }
                launch { loadBalance() }
            }
        } finally {
            _isRefreshing.value = false
        }
    }

    private suspend fun loadUser() {
        _user.value = container.repository.getUser().toLoadState()
    }

    private suspend fun loadOverview() {
        _overview.value = container.repository.getPortfolioOverview().toLoadState()
    }

    private suspend fun loadBalance() {
        // The balance result is mapped here by hand: success becomes Success and failure becomes
        // Error with the throwable.
        container.repository.getBalance()
            .onSuccess { _balance.value = LoadState.Success(it) }
            .onFailure { _balance.value = LoadState.Error(it) }
    }

    suspend fun quoteRate(currency: DisplayCurrency) {
        val conversion = container.exchangeRateRepository.rateFor(currency.resolvedCode())
        // A null conversion gives a null rate with stale false; the whole MoneyState is replaced,
        // not merged, unless another currency was chosen while this quote was under way.
        _money.update { if (it.currency == currency) MoneyState(currency, conversion?.rate, conversion?.stale == true) else it }
    }
}
