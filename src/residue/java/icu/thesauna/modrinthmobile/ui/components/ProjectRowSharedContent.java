/*
 * Holds the arguments of one ProjectRowShared call so that Compose can replay that call when its
 * scope recomposes. The invoke method passes the stored values back unchanged, except that it
 * rebuilds the change mask from the stored one.
 */
package icu.thesauna.modrinthmobile.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import icu.thesauna.modrinthmobile.domain.model.CreatorProject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback that re-invokes {@link StatCardKt#ProjectRowShared} with the captured arguments.
 */
public final class ProjectRowSharedContent implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final CreatorProject project;
    public final boolean selected;
    /**
     * This is the change mask from the original call, and every replay derives its mask from it.
     */
    public final int changed;
    public final byte flags;

    public ProjectRowSharedContent(CreatorProject project, Modifier modifier, boolean selected, Function0 onClick, int changed, int flags) {
        this.project = project;
        this.modifier = modifier;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
        // Only the low eight bits are kept, so a flags value of 0x102 is stored as 2.
        this.flags = (byte) flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedArg) {
        ((Integer) changedArg).getClass();
        // The lowest bit is set first, so a stored mask of 6 becomes 7 before updateChangedFlags
        // adjusts it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        StatCardKt.ProjectRowShared(this.project, this.modifier, this.selected, this.onClick, (Composer) composer, updateChangedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
