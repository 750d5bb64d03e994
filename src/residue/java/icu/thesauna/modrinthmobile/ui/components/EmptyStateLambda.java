/*
 * Holds the arguments of one EmptyState call so Compose can redraw it. The constructor fills the
 * final fields once, and invoke, given a Composer and an Integer, passes them back in the same
 * order and returns Unit.
 */
package icu.thesauna.modrinthmobile.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes EmptyState with the captured arguments, including the action
 * label and callback.
 */
public final class EmptyStateLambda implements Function2 {
    public final String actionLabel;
    public final String title;
    public final ImageVector icon;
    public final Modifier modifier;
    public final Function0 onAction;
    public final String subtitle;
    public final int changed;
    /**
     * Stored as a byte, so only the low eight bits of the flags argument survive, e.g. 256 becomes
     * 0.
     */
    public final byte flags;

    /**
     * Parameters follow EmptyState's argument order, not the field order, and invoke repeats that
     * order.
     */
    public EmptyStateLambda(String title, String subtitle, Modifier modifier, ImageVector icon, String actionLabel, Function0 onAction, int changed, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.icon = icon;
        this.actionLabel = actionLabel;
        this.onAction = onAction;
        this.changed = changed;
        this.flags = (byte) flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        // Either cast throws if the argument has the wrong type, and a null second argument fails
        // at getClass.
        Composer current = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // Sets the lowest bit of the stored flags before normalising, e.g. 8 becomes 9; flags is
        // passed back unchanged.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Title and subtitle are both Strings, so swapping them here would compile but show the
        // texts reversed.
        StatCardKt.EmptyState(this.title, this.subtitle, this.modifier, this.icon, this.actionLabel, this.onAction, current, updatedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
