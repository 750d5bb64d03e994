/*
 * Renders one of two items of the analytics list, chosen by variant: 0 gives the screen header
 * with its actions, and any other value gives the period selector. Both branches read the same
 * state, and the selector branch casts it to AnalyticsPeriod, so there it must hold a period. Each
 * branch runs only when shouldExecute allows it from the changed flags. Otherwise it skips its
 * group and keeps the earlier output.
 */
package icu.thesauna.modrinthmobile.ui.analytics

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.domain.model.AnalyticsPeriod
import icu.thesauna.modrinthmobile.ui.components.PeriodSelector
import icu.thesauna.modrinthmobile.ui.components.ScreenHeader
import kotlinx.coroutines.launch

internal class HeaderAndSelectorLambda(private val model: AnalyticsViewModel, private val state: State<*>, private val variant: Byte) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        @Suppress("NAME_SHADOWING") var composer = composer
        when (variant.toInt()) {
            0 -> if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                ScreenHeader(stringResource(R.string.analytics_title, composer), null, null, rememberComposableLambda(1434609261, HeaderActionsLambda(model, state, 29), composer), composer, 3072, 6)
            } else {
                composer.skipToGroupEnd()
            }
            else -> if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                val period = state.value as AnalyticsPeriod
                val changedInstance = composer.changedInstance(model)
                // Keep the same period callback while the view model stays the same
                var onPeriodSelected = composer.rememberedValue()
                // Composer.Empty means nothing was remembered yet. A new view model also gets a
                // new callback, so the callback never writes into an old model.
                if (changedInstance || onPeriodSelected === Composer.Empty) {
                    // Sets the period before loading, since loadAnalytics reads it when it runs.
                    onPeriodSelected = { selected: AnalyticsPeriod ->
                        model._period.value = selected
                        model.viewModelScope.launch { model.loadAnalytics() }
                    }
                    composer.updateRememberedValue(onPeriodSelected)
                }
                @Suppress("UNCHECKED_CAST")
                PeriodSelector(period, onPeriodSelected as (AnalyticsPeriod) -> Unit, null, null, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
