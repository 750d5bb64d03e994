/*
 * Restart callback that replays one of four composables with captured arguments: a pull-to-refresh
 * host, a toggle row, a version row or a style row. The generic first, second and third slots hold
 * different things in each variant, and invoke casts them according to the variant the constructor
 * set. The constructors and the switch must therefore agree on the slot layout. Each branch checks
 * that the second argument is an Integer and sets the lowest bit of the captured changed mask
 * before calling.
 */
package icu.thesauna.modrinthmobile.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import icu.thesauna.modrinthmobile.domain.model.CreatorVersion;
import icu.thesauna.modrinthmobile.ui.projectdetail.ProjectDetailScreenKt;
import icu.thesauna.modrinthmobile.ui.settings.SettingsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PullRefreshLambda implements Function2 {
    // 0: PullToRefreshHost, 1: WizardToggleRow, 2: VersionRow, 3: StyleRow
    public final byte variant;
    /**
     * Slot layout as first, second, third: variant 0 holds onRefresh, modifier, content; variant 1
     * holds title, subtitle, onToggle; variant 2 holds onClick, modifier, version; variant 3 holds
     * onClick, title, subtitle.
     */
    public final Object first;
    public final boolean flag;
    public final int changed;
    public final Object second;
    public final Object third;

    /**
     * No flags parameter here or in any other constructor; none of the four callees receives one.
     */
    public PullRefreshLambda(boolean flag, Function0 onRefresh, Modifier modifier, ComposableLambdaImpl content, int changed) {
        this.variant = 0;
        this.flag = flag;
        this.first = onRefresh;
        this.second = modifier;
        this.third = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0: {
                Composer current = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StatCardKt.PullToRefreshHost(this.flag, (Function0) this.first, (Modifier) this.second, (ComposableLambdaImpl) this.third, current, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer current = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StatCardKt.WizardToggleRow((String) this.first, (String) this.second, this.flag, (Function1) this.third, current, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer current = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProjectDetailScreenKt.VersionRow((CreatorVersion) this.third, this.flag, (Function0) this.first, (Modifier) this.second, current, updatedFlags);
                return Unit.INSTANCE;
            }
            // Reached only by variant 3, because the constructors set only the values 0 to 3. The
            // title lives in second here, not in first as it does for the toggle row.
            default: {
                Composer current = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SettingsScreenKt.StyleRow((String) this.second, (String) this.third, this.flag, (Function0) this.first, current, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Differs from the toggle-row constructor only in taking a Function0 rather than a Function1
     * as its fourth argument, so that argument's static type picks the variant. A bare null
     * literal there would not compile because the call is ambiguous.
     */
    public PullRefreshLambda(String title, String subtitle, boolean flag, Function0 onClick, int changed) {
        this.variant = 3;
        this.second = title;
        this.third = subtitle;
        this.flag = flag;
        this.first = onClick;
        this.changed = changed;
    }

    public PullRefreshLambda(String title, String subtitle, boolean flag, Function1 onToggle, int changed) {
        this.variant = 1;
        this.first = title;
        this.second = subtitle;
        this.flag = flag;
        this.third = onToggle;
        this.changed = changed;
    }

    public PullRefreshLambda(CreatorVersion creatorVersion, boolean flag, Function0 onClick, Modifier modifier, int changed) {
        this.variant = 2;
        this.third = creatorVersion;
        this.flag = flag;
        this.first = onClick;
        this.second = modifier;
        this.changed = changed;
    }
}
