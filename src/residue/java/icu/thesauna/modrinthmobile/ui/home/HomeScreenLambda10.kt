/*
 * Runs one of four composable bodies chosen by variant. Variants 0 to 2 animate a number taken
 * from a PortfolioOverview in the headlineMedium style, handing the captured Function1 and Long
 * through to AnimatedNumber. The remaining branch draws a cursor handle from an OffsetProvider. In
 * every branch p1 is the composer, and p2 carries the changed flags only in the number branches.
 */
package icu.thesauna.modrinthmobile.ui.home

import androidx.compose.foundation.text.CursorHandle
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import icu.thesauna.modrinthmobile.data.repository.PortfolioOverview
import icu.thesauna.modrinthmobile.ui.components.AnimatedNumber

// variant selects which of the merged lambda bodies this instance runs.
class HomeScreenLambda10 private constructor(
    val variant: Byte,
    val field0: Any?,
    val field1: Any?,
    val field2: Long,
) : Function2<Any?, Any?, Any?> {

    /**
     * The Int is not used. This constructor always stores variant 3 and so always runs the
     * cursor-handle branch.
     */
    constructor(provider: OffsetProvider, modifier: Modifier, minTouchTargetSize: Long, i: Int) : this(3, provider, modifier, minTouchTargetSize)

    /**
     * variant should be 0, 1 or 2. Any other value falls to the cursor branch, where the cast of
     * field0 to OffsetProvider fails.
     */
    constructor(overview: PortfolioOverview, function: Function1<*, *>, color: Long, variant: Byte) : this(variant, overview, function, color)

    /**
     * Each branch returns Unit.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        when (variant.toInt()) {
            0 -> {
                val overview = field0 as PortfolioOverview
                val function = field1 as Function1<*, *>
                val composer1 = p1 as GapComposer
                val intValue = p2 as Int
                // The flags are masked with 3 before the skip check: p2 = 2 passes false, while 0
                // or 3 pass true. When the body is not run, skipToGroupEnd keeps the earlier
                // output.
                if (composer1.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The style is read from LocalTypography on every pass, so it follows theme
                    // changes.
                    AnimatedNumber(
                        overview.totalDownloads,
                        function,
                        (composer1.consume(LocalTypography) as Typography).headlineMedium,
                        field2,
                        composer1,
                        0,
                    )
                } else {
                    composer1.skipToGroupEnd()
                }
            }

            // Same flow as variant 0, but it animates totalFollowers.
            1 -> {
                val overview = field0 as PortfolioOverview
                val function = field1 as Function1<*, *>
                val composer1 = p1 as GapComposer
                val intValue = p2 as Int
                if (composer1.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    AnimatedNumber(
                        overview.totalFollowers,
                        function,
                        (composer1.consume(LocalTypography) as Typography).headlineMedium,
                        field2,
                        composer1,
                        0,
                    )
                } else {
                    composer1.skipToGroupEnd()
                }
            }

            // Animates the number of projects, so an empty projects list shows 0.
            2 -> {
                val overview = field0 as PortfolioOverview
                val function = field1 as Function1<*, *>
                val composer1 = p1 as GapComposer
                val intValue = p2 as Int
                if (composer1.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    AnimatedNumber(
                        overview.projects.size,
                        function,
                        (composer1.consume(LocalTypography) as Typography).headlineMedium,
                        field2,
                        composer1,
                        0,
                    )
                } else {
                    composer1.skipToGroupEnd()
                }
            }

            else -> {
                // p2 is ignored here. updateChangedFlags(1) is passed as the changed flags
                // instead, and field2 reaches CursorHandle as its minimum touch target size.
                val provider = field0 as OffsetProvider
                val modifier = field1 as Modifier
                val composer = p1 as Composer
                val changedFlags = updateChangedFlags(1)
                CursorHandle(provider, modifier, field2, composer, changedFlags)
            }
        }
        return Unit
    }
}
