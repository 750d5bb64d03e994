/*
 * Gives the app's Material 3 corner-rounding set as static constants read directly by UI code.
 */
package icu.thesauna.modrinthmobile.ui.theme;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.Shapes;

public abstract class ShapeKt {
    public static final float CardCorner = 20.0f;
    /**
     * Radii fill Shapes in order extraSmall to extraLarge; CardCorner stays separate.
     */
    public static final Shapes ModrinthShapes = new Shapes(RoundedCornerShapeKt.RoundedCornerShape_0680j_4(6.0F), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(10.0F), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(16.0F), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(22.0F), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(30.0F));
}
