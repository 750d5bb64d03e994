/*
 * Draws a small status label as Compose content: the composer calls invoke with itself and an
 * integer of changed flags, and the captured text and color go to the Material Text composable in
 * the theme's labelSmall style. The variant byte chooses between building a Row layout node by
 * hand around the text and passing the padding straight to Text. The fields are set once in the
 * constructor and only read afterwards.
 */
package icu.thesauna.modrinthmobile.ui.components;

import androidx.collection.ArrayMap$$ExternalSyntheticBUOutline0;
import androidx.compose.foundation.layout.Arrangement$SpacedAligned;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.collections.CollectionsKt__IterablesKt;
import kotlin.jvm.functions.Function2;

/**
 * Compose content lambda that captures the label text and its color. variant picks which of
 * two layouts it draws; both use the same 10 by 4 padding, so chips match in size.
 */
public final class StatusChipKt$$ExternalSyntheticLambda1 implements Function2 {
    /**
     * Any nonzero value takes the default branch, so every variant other than 0 draws the same
     * way.
     */
    public final byte variant;
    public final String text;
    /**
     * Packed Compose color value, passed unchanged to Text as the text color.
     */
    public final long color;

    public StatusChipKt$$ExternalSyntheticLambda1(String text, long color, byte variant) {
        this.variant = variant;
        this.text = text;
        this.color = color;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Unit unit = Unit.INSTANCE;
        Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
        String text = this.text;
        long color = this.color;
        // 0: padded row holding the label; otherwise: the padded label alone
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                // The result is false only when the low two bits are exactly 2, so changed = 2
                // gives false and changed = 3 gives true; together with the low bit, it lets
                // shouldExecute decide between emitting content and skipping to the group end.
                boolean booleanValue = (intValue & 3) != 2;
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(intValue & 1, booleanValue)) {
                    Modifier modifier = OffsetKt.padding_VpY3zN4(companion, 10.0f, 4.0f);
                    // Children are spaced 6 apart and centered vertically; the Row holds only the
                    // text, so the spacing matters only if more children are added.
                    RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(new Arrangement$SpacedAligned(6.0f, new ArrayMap$$ExternalSyntheticBUOutline0((byte) 3)), Alignment$Companion.CenterVertically, gapComposer, 54);
                    // The composite key hash marks this node's place in the composition and is
                    // written onto the node below.
                    int hashCode = Long.hashCode(gapComposer.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap currentCompositionLocalScope = gapComposer.currentCompositionLocalScope();
                    Modifier materializeModifier = ComposedModifierKt.materializeModifier(gapComposer, modifier);
                    ComposeUiNode$Companion nodeCompanion = ComposeUiNode.Companion;
                    // Opens the node group that end(true) closes; in between, a new LayoutNode is
                    // created while inserting, or the existing node is reused on recomposition.
                    gapComposer.startReusableNode();
                    if (gapComposer.inserting) {
                        gapComposer.createNode(LayoutNode.Constructor);
                    } else {
                        gapComposer.useNode();
                    }
                    CollectionsKt__IterablesKt.m(nodeCompanion, gapComposer, rowMeasurePolicy, gapComposer, currentCompositionLocalScope);
                    Updater.set_impl(gapComposer, hashCode, ComposeUiNode$Companion.SetCompositeKeyHash);
                    Updater.reconcile_impl(gapComposer);
                    // The padding modifier sits on the Row node, not on the Text, so the padding
                    // surrounds the whole row.
                    Updater.set_impl(gapComposer, materializeModifier, ComposeUiNode$Companion.SetModifier);
                    TextStyle labelSmall = ((Typography) gapComposer.consume(TypographyKt.LocalTypography)).labelSmall;
                    // Text gets a null modifier here because the padding already lives on the
                    // enclosing Row.
                    TextKt.Text_Nvy7gAk(text, null, color, 0L, 0L, null, 0L, 0, false, 0, 0, labelSmall, gapComposer, 0, 0, 131066);
                    // Closes the node opened by startReusableNode; returning before this call
                    // would leave the group unbalanced.
                    gapComposer.end(true);
                    return unit;
                }
                // When execution is skipped, the composer keeps this group's earlier output
                // unchanged.
                gapComposer.skipToGroupEnd();
                return unit;
            default:
                Composer composer2 = (Composer) composerObject;
                int intValue2 = ((Integer) changedObject).intValue();
                boolean booleanValue2 = (intValue2 & 3) != 2;
                GapComposer gapComposer2 = (GapComposer) composer2;
                if (gapComposer2.shouldExecute(intValue2 & 1, booleanValue2)) {
                    TextStyle labelSmall2 = ((Typography) gapComposer2.consume(TypographyKt.LocalTypography)).labelSmall;
                    Modifier modifier2 = OffsetKt.padding_VpY3zN4(companion, 10.0f, 4.0f);
                    // Padding is applied to Text itself, so this branch creates no extra layout
                    // node.
                    TextKt.Text_Nvy7gAk(text, modifier2, color, 0L, 0L, null, 0L, 0, false, 0, 0, labelSmall2, gapComposer2, 48, 0, 131064);
                    return unit;
                }
                gapComposer2.skipToGroupEnd();
                return unit;
        }
    }
}
