package icu.thesauna.modrinthmobile.ui.haptics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/**
 * Holds the HapticFeedback handle of the composition that created it, so callbacks that run
 * outside composition can still play feedback.
 */
class Haptics(@JvmField val feedback: HapticFeedback) {
    /** The light tick played on taps of rows and cards (the platform's text-handle-move). */
    fun tap() = feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
}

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
