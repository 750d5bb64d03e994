/*
 * Graphics layer block that sets the layer's Z rotation to the captured degrees.
 */
package icu.thesauna.modrinthmobile.ui.components;

import androidx.compose.ui.graphics.ReusableGraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RotationLambda implements Function1 {
    public final float degrees;

    public RotationLambda(float degrees) {
        this.degrees = degrees;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object scope) {
        ReusableGraphicsLayerScope graphicsLayer = (ReusableGraphicsLayerScope) scope;
        // getClass() throws NullPointerException on a null scope before any property is set.
        graphicsLayer.getClass();
        graphicsLayer.setRotationZ(this.degrees);
        return Unit.INSTANCE;
    }
}
