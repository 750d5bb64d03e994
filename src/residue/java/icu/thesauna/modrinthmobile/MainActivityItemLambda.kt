/*
 * Defers the choice of composable until composition: each instance holds a target object, an index
 * and a kind byte, and invoke() casts the target according to kind and composes the matching root,
 * notice or settings card. Kind 1 instead draws one lazy-list item, which needs internal
 * LazyListItemProviderImpl members, and the suppressed visibility checks make those reachable. The
 * fields never change, and index is read only for kind 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package icu.thesauna.modrinthmobile

import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.runtime.Composable
import icu.thesauna.modrinthmobile.core.AppContainer
import icu.thesauna.modrinthmobile.core.network.RateLimitTracker.Budget
import icu.thesauna.modrinthmobile.domain.model.AnalyticsFallbackReason
import icu.thesauna.modrinthmobile.domain.model.MoneyState
import icu.thesauna.modrinthmobile.ui.analytics.DerivedNotice
import icu.thesauna.modrinthmobile.ui.earnings.ConversionFootnote
import icu.thesauna.modrinthmobile.ui.earnings.ScopeUnavailable
import icu.thesauna.modrinthmobile.ui.settings.AboutCard
import icu.thesauna.modrinthmobile.ui.settings.DiagnosticsCard
import icu.thesauna.modrinthmobile.ui.settings.SettingsViewModel

/**
 * Chooses one composable by kind; target must be of the type that kind casts to, or composition
 * throws ClassCastException.
 */
class MainActivityItemLambda(
    private val target: Any,
    private val index: Int,
    private val kind: Byte,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Any kind outside 0 to 5, including negative bytes, reaches the else branch and expects a
        // SettingsViewModel.
        when (kind.toInt()) {
            0 -> {
                val container = target as AppContainer
                AppRoot(container = container)
            }

            1 -> {
                // index spans all intervals; subtracting the interval's startIndex gives the
                // position inside it. Example: index 12 in an interval starting at 10 gives
                // itemIndex 2.
                val impl = target as LazyListItemProviderImpl
                val interval = impl.intervalContent.intervals[index]
                val itemIndex = index - interval.startIndex
                // The item content is composed with the provider's own itemScope and the position
                // inside its interval.
                interval.value.item(impl.itemScope, itemIndex)
            }

            2 -> {
                val reason = target as AnalyticsFallbackReason
                DerivedNotice(reason)
            }

            3 -> {
                // This cast checks only that target is a function taking no arguments, and the
                // callback is passed on unchanged.
                val onAddSlug = target as () -> Unit
                ScopeUnavailable(onAddSlug)
            }

            4 -> {
                val money = target as MoneyState
                ConversionFootnote(money)
            }

            5 -> {
                val budget = target as Budget
                DiagnosticsCard(budget)
            }

            else -> {
                val viewModel = target as SettingsViewModel
                AboutCard(viewModel)
            }
        }
    }
}
