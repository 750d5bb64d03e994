/*
 * Replays one of several project-only composables when its recompose scope runs, with kind
 * choosing the target. Kinds 0 and 1 both redraw ProjectDescriptionAndGallery, 2 FactsCard, 3
 * HeaderCard, and any other value StatRow. Every branch sets bit 0 of the stored mask and passes
 * the result through updateChangedFlags.
 */
package icu.thesauna.modrinthmobile.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import icu.thesauna.modrinthmobile.domain.model.CreatorProject;
import icu.thesauna.modrinthmobile.ui.projectdetail.ProjectDetailScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback shared by several project sections; {@code kind} selects which composable is re-invoked.
 */
public final class ProjectRowSharedSection implements Function2 {
    /**
     * The constructor stores this value as is, so callers must pass a value that matches one of
     * the switch branches in invoke.
     */
    public final byte kind;
    public final CreatorProject project;
    /**
     * Every branch rebuilds its mask from this stored value, and the mask handed to invoke is
     * ignored.
     */
    public final int changed;

    public ProjectRowSharedSection(CreatorProject project, int changed, byte kind) {
        this.kind = kind;
        this.project = project;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // Each branch returns directly, so no case falls through into the next one.
        switch (this.kind) {
            case 0:
                ((Integer) changedArg).intValue();
                StatCardKt.ProjectDescriptionAndGallery(this.project, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) changedArg).intValue();
                StatCardKt.ProjectDescriptionAndGallery(this.project, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) changedArg).getClass();
                ProjectDetailScreenKt.FactsCard(this.project, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) changedArg).getClass();
                ProjectDetailScreenKt.HeaderCard(this.project, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kind 4, any higher value and any negative byte all reach this branch.
            default:
                ((Integer) changedArg).getClass();
                ProjectDetailScreenKt.StatRow(this.project, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
