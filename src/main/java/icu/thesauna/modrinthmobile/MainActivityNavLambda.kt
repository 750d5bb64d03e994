/*
 * Carries out navigation requests through one function type, choosing the action by kind. Kind 0
 * opens project/<slug> for a String, 1 navigates to a Destination's route, 2 opens analytics and
 * ignores its argument, and any other kind fills in a NavOptionsBuilder. Kind 1 gets its options
 * by handing a kind-3 instance to navOptions.
 */
package icu.thesauna.modrinthmobile

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import icu.thesauna.modrinthmobile.ui.navigation.Destination

class MainActivityNavLambda(
    private val controller: NavHostController,
    private val kind: Byte,
) : (Any?) -> Unit {
    override fun invoke(args: Any?) {
        when (kind.toInt()) {
            0 -> {
                val slug = args as String
                controller.navigate("project/$slug")
            }

            1 -> {
                val dest = args as Destination
                controller.navigate(dest.route, navOptions(MainActivityNavLambda(controller, 3)))
            }

            2 -> controller.navigate("analytics")

            else -> {
                val builder = args as NavOptionsBuilder
                // launchSingleTop stops a repeat selection from stacking a second copy, and
                // restoreState brings back the state saved by the popUpTo below.
                builder.launchSingleTop = true
                builder.restoreState = true
                // Pop to the start destination to avoid a growing back stack.
                builder.popUpTo(controller.graph.findStartDestination().id) {
                    saveState = true
                }
            }
        }
    }
}
