/*
 * Draws the bottom navigation bar unless shouldHideNavigation is set. When shown, the bar uses the
 * theme's surfaceContainer color and NavItemsContent in bar mode. Each outcome opens a replace
 * group under its own key, and one end call closes whichever group was opened. Toggling visibility
 * therefore swaps the group's content instead of mixing the two layouts.
 */
package icu.thesauna.modrinthmobile.ui

import android.content.Context
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.NavigationBarKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import icu.thesauna.modrinthmobile.ui.haptics.Haptics
import kotlin.Unit
import kotlin.jvm.functions.Function2

/** Bottom navigation bar; nothing is drawn when [shouldHideNavigation] is set. */
internal class NavigationBarSection(
    private val shouldHideNavigation: Boolean,
    private val destination: NavDestination?,
    private val haptics: Haptics,
    private val context: Context,
    private val controller: NavHostController,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as GapComposer
        val changed = changedArg as Int
        // For example, changed = 2 gives (2 and 3) == 2, so false is passed and the composer may
        // skip the whole section.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            if (!shouldHideNavigation) {
                // This key differs from the hidden branch's key, so showing and hiding replace the
                // group's content.
                composer.startReplaceGroup(-164675866)
                // Read from the current color scheme on each executed pass, so the bar follows the
                // active theme.
                val containerColor = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).surfaceContainer
                // Any non-zero kind selects the bar branch, which needs the RowScope that
                // NavigationBar supplies.
                val content = NavItemsContent(
                    destination = destination,
                    haptics = haptics,
                    context = context,
                    controller = controller,
                    kind = 1,
                )
                // NavItemsContent is wrapped in a remembered composable lambda, which the bar
                // calls with its RowScope.
                NavigationBarKt.NavigationBar_HsRjFd4(
                    null,
                    containerColor,
                    0L,
                    null,
                    Expect_jvmKt.rememberComposableLambda(-801492137, content, composer),
                    composer,
                    196608
                )
            } else {
                // Opens an empty group so that the single end call below is balanced in both
                // branches.
                composer.startReplaceGroup(-169468311)
            }
            // Must run after either branch; leaving it out would leave the replace group open.
            composer.end(false)
        } else composer.skipToGroupEnd()
    }
}
