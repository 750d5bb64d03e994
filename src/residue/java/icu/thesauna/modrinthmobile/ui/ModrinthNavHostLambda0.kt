/*
 * Implements two composable lambdas behind one three-argument function, and kind picks which one
 * runs. Kind 0 takes a shared transition scope, a composer and changed flags. It publishes the
 * scope through LocalSharedTransitionScope and composes a MainActivityLambda1 built from the same
 * controller, container and function. Kind 1 gets a HomeViewModel from the current
 * ViewModelStoreOwner through a factory over the container, remembers a navigation callback tied
 * to the controller, and renders HomeScreen with it. Both bodies read the same three captured
 * fields, and the order of the constructor arguments decides the kind.
 */
package icu.thesauna.modrinthmobile.ui

import androidx.compose.animation.SharedTransitionScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.lifecycle.ViewModelStoreOwnerDefaults
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.ViewModelKt__ViewModelKt
import androidx.navigation.NavHostController
import icu.thesauna.modrinthmobile.MainActivityLambda1
import icu.thesauna.modrinthmobile.MainActivityLambda0
import icu.thesauna.modrinthmobile.MainActivityContainerViewModelFactory1
import icu.thesauna.modrinthmobile.core.AppContainer
import icu.thesauna.modrinthmobile.ui.components.LocalSharedTransitionKt
import icu.thesauna.modrinthmobile.ui.home.HomeScreenKt
import icu.thesauna.modrinthmobile.ui.home.HomeViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import okhttp3.internal.`_UtilJvmKt$$ExternalSyntheticLambda0`

class ModrinthNavHostLambda0 : Function3<Any?, Any?, Any?, Any?> {
    // Selects which merged lambda body runs: 0 provides the shared transition scope, 1 shows the home route.
    @JvmField val kind: Byte
    /**
     * Kind 1 passes this to MainActivityContainerViewModelFactory1, and kind 0 passes it on to
     * MainActivityLambda1.
     */
    @JvmField val container: AppContainer
    @JvmField val controller: NavHostController
    /**
     * Kind 0 hands this unchanged to MainActivityLambda1, and kind 1 passes it to HomeScreen as
     * its second argument.
     */
    @JvmField val function: Function1<Any?, Any?>

    constructor(controller: NavHostController, container: AppContainer, function: Function1<Any?, Any?>) {
        // The controller comes first in this constructor's arguments, and that order is what
        // selects kind 0.
        this.kind = 0
        this.controller = controller
        this.container = container
        this.function = function
    }

    /**
     * This constructor takes the same parameter types as the first one in a different order, so
     * the argument order alone selects kind 1.
     */
    constructor(container: AppContainer, function: Function1<Any?, Any?>, controller: NavHostController) {
        this.kind = 1
        this.container = container
        this.function = function
        this.controller = controller
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj1: Any?, obj2: Any?): Any? {
        when (this.kind.toInt()) {
            0 -> {
                val scope: SharedTransitionScopeImpl = obj as SharedTransitionScopeImpl
                val composer: Composer = obj1 as Composer
                var changed = obj2 as Int
                // If bits 1-2 (mask 6) are clear, the caller gave no stability information for the
                // scope, so the composer is asked: 4 marks it changed and 2 marks it unchanged.
                // For example, flags of 0 with an unchanged scope become 2.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as GapComposer).changed(scope)) 4 else 2
                }
                val composerComposerImpl: GapComposer = composer as GapComposer
                // With flags of 2, (2 and 0x13) is 2, not 18, so the body runs. The composer may
                // skip to the group end only when the masked flags equal 18.
                if (composerComposerImpl.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    CompositionLocalKt.CompositionLocalProvider(
                        LocalSharedTransitionKt.LocalSharedTransitionScope provides scope,
                        Expect_jvmKt.rememberComposableLambda(
                            -2101551964,
                            MainActivityLambda1(
                                this.controller,
                                this.container,
                                this.function
                            ),
                            composerComposerImpl
                        ),
                        composerComposerImpl,
                        56
                    )
                } else {
                    composerComposerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer2: Composer = obj1 as Composer
                val factory = MainActivityContainerViewModelFactory1(this.container, 1.toByte())
                // Kind 1 needs a ViewModelStoreOwner in the composition. Without one it reports
                // through m$1 and returns null instead of Unit, so nothing is composed.
                val owner = LocalViewModelStoreOwner.getCurrent(composer2)
                if (owner == null) {
                    `_UtilJvmKt$$ExternalSyntheticLambda0`.`m$1`("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    return null
                }
                val creationExtras = ViewModelStoreOwnerDefaults.getViewModelCreationExtras(owner)
                // The owner's store keeps the HomeViewModel, so recompositions get the stored
                // instance instead of a new one from the factory.
                val homeViewModel: HomeViewModel = ViewModelKt__ViewModelKt.viewModel(
                    HomeViewModel::class,
                    owner,
                    factory,
                    creationExtras,
                    composer2
                ) as HomeViewModel
                val composer3: GapComposer = composer2 as GapComposer
                val changedInstance = composer3.changedInstance(this.controller)
                var onNavigate: Any? = composer3.rememberedValue()
                // The callback is rebuilt and stored only when the controller instance changed or
                // the slot was never written. Otherwise the stored instance is reused, which keeps
                // HomeScreen's callback argument stable across recompositions.
                if (changedInstance || onNavigate === Composer.Companion.Empty) {
                    onNavigate = MainActivityLambda0(this.controller, 1.toByte())
                    composer3.updateRememberedValue(onNavigate)
                }
                HomeScreenKt.HomeScreen(
                    homeViewModel, this.function,
                    onNavigate as Function1<Any?, Any?>,
                    null, null, composer3,
                    0
                )
                return Unit
            }
        }
    }
}
