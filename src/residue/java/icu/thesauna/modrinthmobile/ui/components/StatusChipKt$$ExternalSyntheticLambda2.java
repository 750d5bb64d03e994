package icu.thesauna.modrinthmobile.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls StatusPill again with the same captured text, colors and flags when
 * that scope recomposes.
 */
public final class StatusChipKt$$ExternalSyntheticLambda2 implements Function2 {
    public final /* synthetic */ String f$0;
    public final /* synthetic */ long f$1;
    public final /* synthetic */ long f$2;
    public final /* synthetic */ int f$4;

    public /* synthetic */ StatusChipKt$$ExternalSyntheticLambda2(String text, long containerColor, long contentColor, int changed) {
        this.f$0 = text;
        this.f$1 = containerColor;
        this.f$2 = contentColor;
        this.f$4 = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Setting bit 0 marks the call as forced, so the restarted call is not skipped as
        // unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$4 | 1);
        StatCardKt.StatusPill_eopBjH0(this.f$0, this.f$1, this.f$2, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
