/*
 * Holds the Compose HapticFeedback instance it is given, exposed through a public final field.
 */
package icu.thesauna.modrinthmobile.ui.haptics;

import androidx.compose.ui.hapticfeedback.HapticFeedback;

public final class Haptics {
    public final HapticFeedback feedback;

    public Haptics(HapticFeedback hapticFeedback) {
        this.feedback = hapticFeedback;
    }
}
