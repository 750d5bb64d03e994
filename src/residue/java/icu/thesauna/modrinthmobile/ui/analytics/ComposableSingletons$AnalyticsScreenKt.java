/*
 * Holds six composable lambdas, built once when the class initializes and shared by every later
 * use, so callers reuse the same instances across compositions. All six are static finals, so they
 * are never reassigned after class initialization.
 */
package icu.thesauna.modrinthmobile.ui.analytics;

import androidx.compose.material3.BadgeKt$$ExternalSyntheticLambda0;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.text.SaversKt$$ExternalSyntheticLambda5;

public abstract class ComposableSingletons$AnalyticsScreenKt {
    public static final ComposableLambdaImpl lambda0;
    public static final ComposableLambdaImpl lambda1;
    public static final ComposableLambdaImpl lambda2;
    public static final ComposableLambdaImpl lambda3;
    public static final ComposableLambdaImpl lambda4;
    public static final ComposableLambdaImpl lambda5;

    static {
        // Each instance pairs a fixed integer key with false for the tracked flag. The first five
        // wrap the same lambda class, told apart only by their byte arguments 7 to 11; the sixth
        // wraps a different class.
        lambda0 = new ComposableLambdaImpl(-739628996, false, new BadgeKt$$ExternalSyntheticLambda0((byte) 7));
        lambda1 = new ComposableLambdaImpl(1561834911, false, new BadgeKt$$ExternalSyntheticLambda0((byte) 8));
        lambda2 = new ComposableLambdaImpl(1803848003, false, new BadgeKt$$ExternalSyntheticLambda0((byte) 9));
        lambda3 = new ComposableLambdaImpl(1789535193, false, new BadgeKt$$ExternalSyntheticLambda0((byte) 10));
        lambda4 = new ComposableLambdaImpl(1530817366, false, new BadgeKt$$ExternalSyntheticLambda0((byte) 11));
        lambda5 = new ComposableLambdaImpl(1109365097, false, new SaversKt$$ExternalSyntheticLambda5((byte) 20));
    }
}
