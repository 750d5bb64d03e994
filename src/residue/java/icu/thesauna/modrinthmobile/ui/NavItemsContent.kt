/*
 * Emits one navigation item for each entry of PRIMARY_DESTINATIONS. Kind 0 emits rail items; any
 * other kind emits bar items inside the RowScope it receives. For each entry it works out
 * selection from the current NavDestination's hierarchy. It keeps a NavigateToRouteAction click
 * handler in the composer's remembered slot and wraps DestinationIconOrLabel instances as the icon
 * and label lambdas. NavigationBarSection creates this with kind 1.
 */
package icu.thesauna.modrinthmobile.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarKt
import androidx.compose.material3.NavigationRailKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import icu.thesauna.modrinthmobile.ui.haptics.Haptics
import icu.thesauna.modrinthmobile.ui.navigation.PRIMARY_DESTINATIONS
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

/** Renders the primary-destination items shared by the navigation rail and bar. */
internal class NavItemsContent(
    private val destination: NavDestination?,
    private val haptics: Haptics,
    private val context: Context,
    private val controller: NavHostController,
    private val kind: Byte,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Shared by both containers: kind 0 emits rail items, and any other value emits bar items
     * inside the bar's row scope.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?) {
        // rememberedValue returns this sentinel for a slot that has never been filled; it is
        // compared by identity below.
        val empty = Composer.Empty
        when (kind) {
            // Navigation rail items.
            0.toByte() -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // The rail branch never reads scopeArg, so only the change flags count here. For
                // example, changed = 16 gives (16 and 17) == 16, so false is passed.
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    PRIMARY_DESTINATIONS.forEach { destination ->
                        val selected = this.destination?.hierarchy?.any { hierarchyDestination -> hierarchyDestination.route == destination.route } == true
                        // `or` is used instead of `||`, so all four change checks run on every
                        // pass and the composer reads its slots in the same order each time.
                        val inputsChanged = composer.changedInstance(haptics) or
                            composer.changedInstance(context) or
                            composer.changed(destination) or
                            composer.changedInstance(controller)
                        // The handler is rebuilt only when an input changed or the slot is still
                        // empty; otherwise the stored object is reused.
                        var onClick = composer.rememberedValue()
                        if (inputsChanged || onClick === empty) {
                            onClick = NavigateToRouteAction(
                                haptics = haptics,
                                context = context,
                                destination = destination,
                                controller = controller,
                                kind = 0,
                            )
                            // Stores the new handler so the next pass with unchanged inputs gets
                            // it back.
                            composer.updateRememberedValue(onClick)
                        }
                        // The icon uses DestinationIconOrLabel kind 0 and the label uses kind 3,
                        // which falls into its label branch.
                        NavigationRailKt.NavigationRailItem(
                            selected,
                            onClick as Function0<*>?,
                            Expect_jvmKt.rememberComposableLambda(
                                -1256488644,
                                DestinationIconOrLabel(destination = destination, kind = 0),
                                composer
                            ),
                            null,
                            false,
                            Expect_jvmKt.rememberComposableLambda(
                                -1379354727,
                                DestinationIconOrLabel(destination = destination, kind = 3),
                                composer
                            ),
                            false,
                            null,
                            composer,
                            196992
                        )
                    }
                } else composer.skipToGroupEnd()
            }

            // Navigation bar items.
            else -> {
                // Only the bar branch casts scopeArg, because NavigationBarItem takes the RowScope
                // as its first argument.
                val scope = scopeArg as RowScope
                val composer = composerArg as GapComposer
                var changed = changedArg as Int
                // If the scope bits are unset, the scope is compared: changed = 0 becomes 4 when
                // the scope differs from last time, otherwise 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // The bar mask includes the scope bits. For example, changed = 18 gives (18 and
                // 19) == 18, so false is passed.
                if (composer.shouldExecute(changed and 1, (changed and 19) != 18)) {
                    PRIMARY_DESTINATIONS.forEach { destination ->
                        val selected = this.destination?.hierarchy?.any { hierarchyDestination -> hierarchyDestination.route == destination.route } == true
                        val inputsChanged = composer.changedInstance(haptics) or
                            composer.changedInstance(context) or
                            composer.changed(destination) or
                            composer.changedInstance(controller)
                        var onClick = composer.rememberedValue()
                        if (inputsChanged || onClick === empty) {
                            // Kind 1 only labels the source; NavigateToRouteAction runs the same
                            // steps for every kind.
                            onClick = NavigateToRouteAction(
                                haptics = haptics,
                                context = context,
                                destination = destination,
                                controller = controller,
                                kind = 1,
                            )
                            composer.updateRememberedValue(onClick)
                        }
                        // The icon uses kind 1 and the label uses kind 2. (changed and 14) passes
                        // on the scope bits worked out above, for example 4 when the scope
                        // changed.
                        NavigationBarKt.NavigationBarItem(
                            scope,
                            selected,
                            onClick as Function0<*>?,
                            Expect_jvmKt.rememberComposableLambda(
                                -313179013,
                                DestinationIconOrLabel(destination = destination, kind = 1),
                                composer
                            ),
                            null,
                            false,
                            Expect_jvmKt.rememberComposableLambda(
                                -1797999554,
                                DestinationIconOrLabel(destination = destination, kind = 2),
                                composer
                            ),
                            false,
                            null,
                            composer,
                            (changed and 14) or 1576960
                        )
                    }
                } else composer.skipToGroupEnd()
            }
        }
    }
}
