/*
 * Restart callback for a single icon-and-metric composable, capturing the icon, label, value,
 * modifier, a color long, a size and the caller's masks so the same call can be replayed. On
 * invoke it checks that the second argument is an Integer and sets the lowest bit of the stored
 * changed mask. It then passes everything through unchanged with the current composer.
 */
package icu.thesauna.modrinthmobile.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconMetricLambda implements Function2 {
    public final long colorValue;
    public final ImageVector icon;
    public final String label;
    public final Modifier modifier;
    public final float size;
    public final String value;
    public final int changed;
    /**
     * Stored as a byte, so only the low eight bits of the flags given to the constructor survive.
     */
    public final byte flags;

    public IconMetricLambda(ImageVector icon, String label, String value, Modifier modifier, long colorValue, float size, int changed, int flags) {
        this.icon = icon;
        this.label = label;
        this.value = value;
        this.modifier = modifier;
        this.colorValue = colorValue;
        this.size = size;
        this.changed = changed;
        this.flags = (byte) flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer current = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        StatCardKt.IconMetric_jgcpOPg(this.icon, this.label, this.value, this.modifier, this.colorValue, this.size, current, updatedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
