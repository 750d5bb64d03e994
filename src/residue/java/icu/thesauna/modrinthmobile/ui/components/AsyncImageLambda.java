/*
 * Restart callback that re-runs one of two composables with the arguments captured at
 * construction: an image composable or a metric block. The constructor used sets the variant that
 * chooses between them. Compose calls invoke with a composer and a changed mask, but the mask is
 * only type-checked; the stored changed value is what is passed on.
 */
package icu.thesauna.modrinthmobile.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import icu.thesauna.modrinthmobile.ui.analytics.AnalyticsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AsyncImageLambda implements Function2 {
    // 0: AsyncImage, 1: MetricBlock
    public final byte variant;
    public final String first;
    public final Modifier modifier;
    public final String second;
    public final String third;
    /**
     * Holds an Integer for the image variant and an ImageVector for the metric variant. invoke
     * casts it by variant, so each constructor must set variant and extra together.
     */
    public final Object extra;
    public final int changed;
    public final byte flags;

    public AsyncImageLambda(String first, String second, Modifier modifier, Integer extra, String third, int changed, int flags) {
        this.variant = 0;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.extra = extra;
        this.third = third;
        this.changed = changed;
        this.flags = (byte) flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0: {
                Composer current = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // ORing 1 into the stored mask sets its lowest bit before updateChangedFlags runs,
                // whatever the original mask was; for example, a stored 6 becomes 7.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StatCardKt.AsyncImage(this.first, this.second, this.modifier, (Integer) this.extra, this.third, current, updatedFlags, this.flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer current = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AnalyticsScreenKt.MetricBlock(this.first, this.second, this.third, this.modifier, (ImageVector) this.extra, current, updatedFlags, this.flags);
                return Unit.INSTANCE;
            }
        }
    }

    public AsyncImageLambda(String first, String second, String third, Modifier modifier, ImageVector imageVector, int changed, int flags) {
        this.variant = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.modifier = modifier;
        this.extra = imageVector;
        this.changed = changed;
        this.flags = (byte) flags;
    }
}
