package icu.thesauna.modrinthmobile.ui.haptics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

// Defaults to a player that does nothing when no Haptics is provided.
val LocalHapticPlayer = staticCompositionLocalOf { Haptics(object : HapticFeedback {
    // Ignores every feedback type, so callers need no check for a missing provider.
    override fun performHapticFeedback(type: HapticFeedbackType) {}
}) }

/**
 * Reads a CompositionLocal, so it must be called during composition and returns the nearest
 * provided Haptics.
 */
@Composable
fun currentHaptics(): Haptics {
    return LocalHapticPlayer.current
}
