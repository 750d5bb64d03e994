/*
 * Composable body that draws the refresh icon with its localized description, rotated by a fixed
 * angle through a graphics layer. The rotation lambda is remembered in the composition slot and
 * rebuilt only when the rotation differs from the last pass or the slot is empty. Steady
 * recompositions therefore reuse one instance.
 */
package icu.thesauna.modrinthmobile.ui.components;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.DpKt;
import androidx.recyclerview.widget.OrientationHelper$1;

import icu.thesauna.modrinthmobile.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RefreshIconLambda implements Function2 {
    public final float rotation;

    public RefreshIconLambda(float rotation) {
        this.rotation = rotation;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer current = (Composer) composerObject;
        int changedFlags = (Integer) changedObject;
        // For example, a mask of 2 gives false, so the body is skipped unless bit 0 forces it,
        // while a mask of 3 gives true.
        boolean shouldRun = (changedFlags & 3) != 2;
        GapComposer gapComposer = (GapComposer) current;
        if (gapComposer.shouldExecute(changedFlags & 1, shouldRun)) {
            ImageVector refresh = DpKt.getRefresh();
            String description = OrientationHelper$1.stringResource(R.string.common_refresh, gapComposer);
            // Evaluated on every executed pass, before the short-circuit test, because it stores
            // the rotation that the next pass compares against.
            boolean rotationChanged = gapComposer.changed(this.rotation);
            Object remembered = gapComposer.rememberedValue();
            if (rotationChanged || remembered == Composer$Companion.Empty) {
                remembered = new RotationLambda(this.rotation);
                gapComposer.updateRememberedValue(remembered);
            }
            IconKt.Icon_ww6aTOc_2(refresh, description, GraphicsLayerModifierKt.graphicsLayer(Modifier$Companion.$$INSTANCE, (Function1) remembered), 0L, gapComposer, 0, 8);
        } else {
            gapComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
