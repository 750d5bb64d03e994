package icu.thesauna.modrinthmobile

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import icu.thesauna.modrinthmobile.core.AppContainer
import icu.thesauna.modrinthmobile.ui.ModrinthNavHost
import icu.thesauna.modrinthmobile.ui.navigation.Destination

/**
 * Kind 0 renders ModrinthNavHost with the given callback; any other kind renders a NavHost
 * starting at Home with fades on every transition.
 */
class MainActivityContentLambda(
    private val container: AppContainer,
    private val controller: NavHostController,
    private val function: (Any?) -> Unit,
    private val kind: Byte,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind.toInt()) {
            0 -> ModrinthNavHost(container, controller, function)

            else -> {
                // The graph builder is empty, so this host registers no routes of its own.
                NavHost(
                    navController = controller,
                    startDestination = Destination.Home.route,
                    enterTransition = { fadeIn() },
                    exitTransition = { fadeOut() },
                    popEnterTransition = { fadeIn() },
                    popExitTransition = { fadeOut() },
                ) { }
            }
        }
    }
}
