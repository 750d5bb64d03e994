/*
 * Handles a theme choice: kind 0 casts the value to ThemeStyle and any other kind casts it to
 * ThemeMode, then a TextHandleMove haptic plays and the value goes on to onChange.
 */
package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import icu.thesauna.modrinthmobile.ui.haptics.Haptics
import icu.thesauna.modrinthmobile.ui.theme.ThemeMode
import icu.thesauna.modrinthmobile.ui.theme.ThemeStyle

class SetupWizardThemeCallback(
    val haptics: Haptics,
    val onChange: (Any?) -> Any?,
    val kind: Byte,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                // A value of the other theme type fails this cast with a ClassCastException before
                // any haptic or change happens.
                val style = value as ThemeStyle
                haptics.feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                onChange(style)
            }
            else -> {
                val mode = value as ThemeMode
                haptics.feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                onChange(mode)
            }
        }
    }
}
