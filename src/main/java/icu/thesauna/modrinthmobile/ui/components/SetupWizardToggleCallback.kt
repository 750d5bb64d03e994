/*
 * Handles a switch toggle: it plays a LongPress haptic when switched on and a TextHandleMove
 * haptic when switched off, then writes the new value into setting; both kind branches do the
 * same.
 */
package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import icu.thesauna.modrinthmobile.ui.haptics.Haptics

class SetupWizardToggleCallback(
    val haptics: Haptics,
    val setting: MutableState<Boolean>,
    val kind: Byte,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        when (kind.toInt()) {
            0 -> {
                haptics.feedback.performHapticFeedback(if (it) HapticFeedbackType.LongPress else HapticFeedbackType.TextHandleMove)
                // Writing the MutableState makes every composable that reads it recompose with the
                // new value.
                setting.value = it
            }
            else -> {
                haptics.feedback.performHapticFeedback(if (it) HapticFeedbackType.LongPress else HapticFeedbackType.TextHandleMove)
                setting.value = it
            }
        }
    }
}
