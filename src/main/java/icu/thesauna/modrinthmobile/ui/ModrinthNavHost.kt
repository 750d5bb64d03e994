package icu.thesauna.modrinthmobile.ui

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import icu.thesauna.modrinthmobile.core.AppContainer
import icu.thesauna.modrinthmobile.ui.components.LocalAnimatedVisibilityScope
import icu.thesauna.modrinthmobile.ui.navigation.Destination

/**
 * The app's routes: every [Destination] plus `project/{slug}`. [openProject] takes a project slug
 * and opens its detail route.
 */
@Composable
fun ModrinthNavHost(
    container: AppContainer,
    controller: NavHostController,
    openProject: (Any?) -> Unit,
) {
    NavHost(
        navController = controller,
        startDestination = Destination.Home.route,
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn() },
        popExitTransition = { fadeOut() },
    ) {
        composable(Destination.Home.route) {
            // home: screen comes with its issue
        }
        composable(Destination.Projects.route) {
            // projects: screen comes with its issue
        }
        composable(Destination.Analytics.route) {
            // analytics: screen comes with its issue
        }
        composable(Destination.Earnings.route) {
            // earnings: screen comes with its issue
        }
        composable(Destination.Account.route) {
            // account: screen comes with its issue
        }
        composable(Destination.Settings.route) {
            // settings: screen comes with its issue
        }
        composable("project/{slug}") { entry ->
            // Detail screens read the route's scope for their shared-element transitions.
            CompositionLocalProvider(LocalAnimatedVisibilityScope provides this) {
                // project/{slug}: screen comes with its issue
            }
        }
    }
}
