package icu.thesauna.modrinthmobile.ui.settings

import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.lifecycle.viewModelScope
import icu.thesauna.modrinthmobile.ui.haptics.Haptics
import kotlinx.coroutines.launch

/** Privacy toggle: feedback + the appropriate consent update. */
internal class SettingsToggleLambda(
    private val haptics: Haptics,
    private val model: SettingsViewModel,
    private val kind: Byte,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        haptics.feedback.performHapticFeedback(
            if (value) HapticFeedbackType.LongPress else HapticFeedbackType.TextHandleMove
        )
        // kind 0 writes crash reporting, and every other kind, not only 1, writes analytics.
        val setter: suspend (Boolean) -> Unit =
            if (kind.toInt() == 0) model::setCrashReportingEnabled else model::setAnalyticsEnabled
        // Haptics fire at once, and the setting is written later inside the view model scope.
        model.viewModelScope.launch { setter(value) }
    }
}
