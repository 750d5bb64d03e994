/*
 * Supplies a lazy-list item that hands a portfolio overview, the current load and money values,
 * and a selection callback to OverviewStats. The item holds no state of its own: it reads the two
 * State holders on each composition and passes their current values on, along with the overview
 * and callback as given.
 */
package icu.thesauna.modrinthmobile.ui.home

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.data.repository.PortfolioOverview
import icu.thesauna.modrinthmobile.domain.model.MoneyState
import icu.thesauna.modrinthmobile.ui.LoadState
import icu.thesauna.modrinthmobile.ui.auth.AuthUiState
import icu.thesauna.modrinthmobile.ui.auth.AuthViewModel

/**
 * Declared on LazyItemScope, so it can only be called inside a lazy list's item content. It is
 * internal, so only this module can use it. The Int handed to onSelect comes from OverviewStats,
 * and this wrapper forwards the callback without changing it.
 */
@Composable
internal fun LazyItemScope.OverviewStatsItem(
    overview: PortfolioOverview,
    onSelect: (Int) -> Unit,
    loadState: State<LoadState>,
    moneyState: State<MoneyState>,
) {
    // The State holders are read here rather than by the caller, so value changes recompose this
    // item.
    OverviewStats(overview, loadState.value, moneyState.value, onSelect)
}
