/*
 * Click handler that plays a haptic effect through the shared feedback object and then runs the
 * wrapped click action. The feedback always comes first, so it has already played if the action
 * throws.
 */
package icu.thesauna.modrinthmobile.ui.components;

import icu.thesauna.modrinthmobile.ui.haptics.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HapticClickLambda implements Function0 {
    public final Haptics haptics;
    public final Function0 onClick;
    // selects the haptic feedback type played before the click
    public final byte variant;

    public HapticClickLambda(Haptics haptics, Function0 onClick, byte variant) {
        this.variant = variant;
        this.haptics = haptics;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.haptics.feedback.performHapticFeedback_CdsT49E(0);
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 1:
                this.haptics.feedback.performHapticFeedback_CdsT49E(0);
                this.onClick.invoke();
                return Unit.INSTANCE;
            // Variants 0 and 1 request the same feedback type, 0. Every other variant value falls
            // through to here and requests type 9.
            default:
                this.haptics.feedback.performHapticFeedback_CdsT49E(9);
                this.onClick.invoke();
                return Unit.INSTANCE;
        }
    }
}
