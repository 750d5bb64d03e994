/*
 * Draws the slot content for one Destination in a navigation item, with kind deciding between the
 * icon from destination.icon() and the text of destination.labelRes(). Every branch casts the
 * composer and change flags it receives. It draws only when shouldExecute allows and otherwise
 * skips to the group end, keeping what was drawn before. NavItemsContent wraps instances in
 * remembered composable lambdas: kinds 0 and 3 for rail items, and kinds 1 and 2 for bar items.
 */
package icu.thesauna.modrinthmobile.ui

import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.recyclerview.widget.`OrientationHelper$1`
import icu.thesauna.modrinthmobile.ui.navigation.Destination
import icu.thesauna.modrinthmobile.ui.navigation.icon
import icu.thesauna.modrinthmobile.ui.navigation.labelRes
import kotlin.Unit
import kotlin.jvm.functions.Function2

/** Renders the icon or label for a single primary destination (rail and bar share this). */
internal class DestinationIconOrLabel(
    private val destination: Destination,
    private val kind: Byte,
) : Function2<Any?, Any?, Unit> {
    /**
     * kind 0 and 1 draw the icon (rail, bar). kind 2 and any other value draw the label
     * (bar, rail).
     */
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        // Kinds 0 and 1 share one body, and kind 2 shares one with the else branch, so only two
        // distinct outputs exist.
        when (kind) {
            0.toByte() -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // The low bit and the masked test go to shouldExecute. For example, changed = 2
                // gives (2 and 3) == 2, so false is passed along with low bit 0; changed = 0
                // passes true.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The icon is the only value that changes between calls; the other arguments
                    // are fixed.
                    IconKt.Icon_ww6aTOc_2(destination.icon(), null, null, 0L, composer, 48, 12)
                } else composer.skipToGroupEnd()
            }

            1.toByte() -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // Same test and icon call as kind 0, so bar icons look like rail icons.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconKt.Icon_ww6aTOc_2(destination.icon(), null, null, 0L, composer, 48, 12)
                } else composer.skipToGroupEnd()
            }

            2.toByte() -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The label text is looked up through the composer on each executed pass; all
                    // other Text arguments are fixed constants.
                    TextKt.Text_Nvy7gAk(
                        `OrientationHelper$1`.stringResource(destination.labelRes(), composer),
                        null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                } else {
                    // Skipping leaves the label from the previous pass in place.
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // Reached by kind 3 from the rail; the output matches kind 2.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        `OrientationHelper$1`.stringResource(destination.labelRes(), composer),
                        null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

}
