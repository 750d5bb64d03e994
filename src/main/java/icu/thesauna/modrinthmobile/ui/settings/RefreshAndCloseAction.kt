/*
 * Invoking it runs three steps in order: a haptic tick, a currency write launched in the view
 * model's scope, then closing the dialog.
 */
package icu.thesauna.modrinthmobile.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.lifecycle.viewModelScope
import icu.thesauna.modrinthmobile.domain.model.DisplayCurrency
import icu.thesauna.modrinthmobile.ui.haptics.Haptics
import kotlinx.coroutines.launch

/** Gives haptic feedback, stores the chosen currency and closes the dialog. */
internal class RefreshAndCloseAction(
    private val haptics: Haptics,
    private val model: SettingsViewModel,
    private val currency: DisplayCurrency,
    private val openDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        haptics.feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        model.viewModelScope.launch {
            model.container.settingsRepository.setCurrency(currency)
        }
        // This runs before the write finishes, because launch returns at once; the write goes on
        // in viewModelScope after the dialog closes.
        openDialog.value = false
    }
}
