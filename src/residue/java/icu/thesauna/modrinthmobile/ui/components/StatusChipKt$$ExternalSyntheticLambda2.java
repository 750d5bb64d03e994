/*
 * Restart lambda for the status pill: when Compose recomposes this scope, invoke calls
 * StatCardKt.StatusPill_eopBjH0 again with the captured text, colors and changed flags.
 */
package icu.thesauna.modrinthmobile.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatusChipKt$$ExternalSyntheticLambda2 implements Function2 {
    public final String text;
    public final long containerColor;
    public final long contentColor;
    public final int changed;

    public /* synthetic */ StatusChipKt$$ExternalSyntheticLambda2(String text, long containerColor, long contentColor, int changed) {
        this.text = text;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // OR-ing in the low bit before updateChangedFlags forces the pill to run again rather than
        // skip; for example, changed 6 becomes 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        StatCardKt.StatusPill_eopBjH0(this.text, this.containerColor, this.contentColor, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
