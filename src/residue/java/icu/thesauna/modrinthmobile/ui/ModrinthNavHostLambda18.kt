/*
 * Composes one navigation destination. The first three arguments are the route's animated content
 * scope, its back stack entry and the composer. The entry is handed, with the container, the
 * controller and the byte 6, to a remembered composable lambda. The container and controller are
 * fixed at construction and reused on every call.
 */
package icu.thesauna.modrinthmobile.ui

import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.platform.`WrappedComposition$$ExternalSyntheticLambda2`
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import icu.thesauna.modrinthmobile.core.AppContainer
import icu.thesauna.modrinthmobile.ui.components.LocalSharedTransitionKt
import kotlin.jvm.functions.Function4

class ModrinthNavHostLambda18 : Function4<Any?, Any?, Any?, Any?, Any?> {
    @JvmField val container: AppContainer
    @JvmField val controller: NavHostController

    constructor(container: AppContainer, controller: NavHostController) {
        this.container = container
        this.controller = controller
    }

    /**
     * The fourth argument, the changed flags, is not read here, so this body never skips.
     */
    override fun invoke(scopeArg: Any?, entryArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Each cast assumes this argument order, so arguments of the wrong type throw a
        // ClassCastException.
        val scope: AnimatedContentScopeImpl = scopeArg as AnimatedContentScopeImpl
        val entry: NavBackStackEntry = entryArg as NavBackStackEntry
        val composer2: Composer = composerArg as Composer
        // Content composed inside this call can read the route's AnimatedContentScope through
        // LocalAnimatedVisibilityScope.
        CompositionLocalKt.CompositionLocalProvider(
            LocalSharedTransitionKt.LocalAnimatedVisibilityScope provides scope,
            Expect_jvmKt.rememberComposableLambda(
                787925061,
                `WrappedComposition$$ExternalSyntheticLambda2`(
                    entry, this.container, this.controller, 6.toByte()
                ),
                composer2
            ),
            composer2,
            56
        )
        // Unit is always returned, because this body has no path that returns null.
        return Unit
    }
}
