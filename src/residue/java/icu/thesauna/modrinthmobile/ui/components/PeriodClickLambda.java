/*
 * Zero-argument click handler that reports a fixed analytics period to a selection callback, so
 * each period option carries its own value into a shared callback.
 */
package icu.thesauna.modrinthmobile.ui.components;

import icu.thesauna.modrinthmobile.domain.model.AnalyticsPeriod;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PeriodClickLambda implements Function0 {
    public final Function1 onSelect;
    public final AnalyticsPeriod period;
    public final byte variant;

    public PeriodClickLambda(Function1 onSelect, AnalyticsPeriod period, byte variant) {
        this.variant = variant;
        this.onSelect = onSelect;
        this.period = period;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both variant values take the same path and pass the stored period to onSelect, so the
        // variant never changes the result.
        switch (this.variant) {
            case 0:
                this.onSelect.invoke(this.period);
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.period);
                return Unit.INSTANCE;
        }
    }
}
