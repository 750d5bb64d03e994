/*
 * Supplies screen content as a composable function object whose behaviour depends on kind. Kind 0
 * hands the container, controller and project callback to ModrinthNavHost. Any other value builds
 * a NavHost with only the Home route and fade transitions. In that case HomeScreen gets a
 * HomeViewModel from the factory with kind 1 and a MainActivityNavLambda with kind 1, so its
 * navigation goes through single-top, state-restoring options.
 */
package icu.thesauna.modrinthmobile

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import icu.thesauna.modrinthmobile.core.AppContainer
import icu.thesauna.modrinthmobile.ui.ModrinthNavHost
import icu.thesauna.modrinthmobile.ui.home.HomeScreen
import icu.thesauna.modrinthmobile.ui.navigation.Destination

class MainActivityContentLambda(
    private val container: AppContainer,
    private val controller: NavHostController,
    private val openProject: (Any?) -> Unit,
    private val kind: Byte,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind.toInt()) {
            0 -> ModrinthNavHost(container, controller, openProject)

            else -> {
                // Home is the one route this host registers, the start destination it needs.
                NavHost(
                    navController = controller,
                    startDestination = Destination.Home.route,
                    enterTransition = { fadeIn() },
                    exitTransition = { fadeOut() },
                    popEnterTransition = { fadeIn() },
                    popExitTransition = { fadeOut() },
                ) {
                    composable(Destination.Home.route) {
                        // Keying remember on controller keeps one navigation lambda across
                        // recompositions and builds a new one only when the controller changes.
                        HomeScreen(viewModel(factory = MainActivityViewModelFactory(container, 1)), openProject, remember(controller) { MainActivityNavLambda(controller, 1) })
                    }
                }
            }
        }
    }
}
