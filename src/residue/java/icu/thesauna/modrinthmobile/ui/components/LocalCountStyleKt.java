/*
 * Declares a static composition local whose default comes from a HapticsLambda instance; that
 * default is used when no ancestor provides a value.
 */
package icu.thesauna.modrinthmobile.ui.components;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import icu.thesauna.modrinthmobile.ui.haptics.HapticsLambda;

public abstract class LocalCountStyleKt {
    public static final StaticProvidableCompositionLocal LocalCountStyle = new StaticProvidableCompositionLocal(new HapticsLambda((byte) 25), (byte) 1);
}
