/*
 * Restart callback for two composables: a card surface taking a modifier, a callback and content,
 * or an error view taking the Throwable to show, a callback and a modifier. The payload field
 * carries the content lambda or the Throwable depending on the constructor, and invoke casts it by
 * variant. The incoming changed argument is only checked to be an Integer; the captured mask, with
 * its lowest bit set, is what reaches the callee.
 */
package icu.thesauna.modrinthmobile.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardSurfaceLambda implements Function2 {
    // 0: CardSurface, 1: ErrorState
    public final byte variant;
    public final Function0 callback;
    public final Modifier modifier;
    /**
     * Content lambda in variant 0 and Throwable in variant 1; the cast in invoke relies on that
     * pairing.
     */
    public final Object payload;
    public final int changed;
    public final byte flags;

    public CardSurfaceLambda(Modifier modifier, Function0 callback, ComposableLambdaImpl content, int changed, int flags) {
        this.variant = 0;
        this.modifier = modifier;
        this.callback = callback;
        this.payload = content;
        this.changed = changed;
        this.flags = (byte) flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0: {
                Composer current = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StatCardKt.CardSurface(this.modifier, this.callback, (ComposableLambdaImpl) this.payload, current, updatedFlags, this.flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer current = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StatCardKt.ErrorState((Throwable) this.payload, this.callback, this.modifier, current, updatedFlags, this.flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Takes its arguments in a different order from the first constructor (error first, modifier
     * last), but both fill the same fields. Only variant and the payload's type distinguish the
     * two.
     */
    public CardSurfaceLambda(Throwable error, Function0 callback, Modifier modifier, int changed, int flags) {
        this.variant = 1;
        this.payload = error;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
        this.flags = (byte) flags;
    }
}
