/*
 * Maps every route to its screen, building each screen's ViewModel through
 * MainActivityViewModelFactory with the container and a per-screen number, with a fade on every
 * transition. Navigation leaves the screens through three paths: openProject from the caller,
 * remembered MainActivityNavLambda instances, and direct controller calls for Settings and back.
 * Because viewModel() is called inside each destination, each ViewModel is scoped to that
 * back-stack entry and cleared when the entry is popped.
 */
package icu.thesauna.modrinthmobile.ui

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import icu.thesauna.modrinthmobile.MainActivityNavLambda
import icu.thesauna.modrinthmobile.MainActivityViewModelFactory
import icu.thesauna.modrinthmobile.core.AppContainer
import icu.thesauna.modrinthmobile.ui.account.AccountScreen
import icu.thesauna.modrinthmobile.ui.account.AccountViewModel
import icu.thesauna.modrinthmobile.ui.analytics.AnalyticsScreen
import icu.thesauna.modrinthmobile.ui.analytics.AnalyticsViewModel
import icu.thesauna.modrinthmobile.ui.components.LocalAnimatedVisibilityScope
import icu.thesauna.modrinthmobile.ui.earnings.EarningsScreen
import icu.thesauna.modrinthmobile.ui.earnings.EarningsViewModel
import icu.thesauna.modrinthmobile.ui.home.HomeScreen
import icu.thesauna.modrinthmobile.ui.home.HomeViewModel
import icu.thesauna.modrinthmobile.ui.navigation.Destination
import icu.thesauna.modrinthmobile.ui.projectdetail.ProjectDetailScreen
import icu.thesauna.modrinthmobile.ui.projectdetail.ProjectDetailViewModel
import icu.thesauna.modrinthmobile.ui.projects.ProjectsScreen
import icu.thesauna.modrinthmobile.ui.projects.ProjectsViewModel
import icu.thesauna.modrinthmobile.ui.settings.SettingsScreen
import icu.thesauna.modrinthmobile.ui.settings.SettingsViewModel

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
    // Home is the start route, so it is the bottom entry of the back stack at launch.
    NavHost(
        navController = controller,
        startDestination = Destination.Home.route,
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn() },
        popExitTransition = { fadeOut() },
    ) {
        composable(Destination.Home.route) {
            val model = viewModel<HomeViewModel>(factory = MainActivityViewModelFactory(container, 1))
            // The same callback across recompositions while the controller stays.
            val onNavigate = remember(controller) { MainActivityNavLambda(controller, 1) }
            HomeScreen(model, openProject, onNavigate)
        }
        composable(Destination.Projects.route) {
            val model = viewModel<ProjectsViewModel>(factory = MainActivityViewModelFactory(container, 2))
            // A project without a slug is opened by its id, so the value that fills {slug} can be
            // either.
            ProjectsScreen(model, onProjectClick = { project -> openProject(project.slug ?: project.id) })
        }
        composable(Destination.Analytics.route) {
            val model = viewModel<AnalyticsViewModel>(factory = MainActivityViewModelFactory(container, 3))
            AnalyticsScreen(model)
        }
        composable(Destination.Earnings.route) {
            val model = viewModel<EarningsViewModel>(factory = MainActivityViewModelFactory(container, 4))
            EarningsScreen(model)
        }
        composable(Destination.Account.route) {
            val model = viewModel<AccountViewModel>(factory = MainActivityViewModelFactory(container, 5))
            // Settings is not in the bar: the account screen opens it. The project count switches
            // to the projects tab as the bar would.
            val onNavigate = remember(controller) { MainActivityNavLambda(controller, 1) }
            // Settings is pushed with a plain navigate, so it sits above Account and its back
            // action returns here.
            AccountScreen(
                model,
                onOpenSettings = { controller.navigate(Destination.Settings.route) },
                onOpenProjects = { onNavigate(Destination.Projects) },
            )
        }
        composable(Destination.Settings.route) {
            val model = viewModel<SettingsViewModel>(factory = MainActivityViewModelFactory(container, 6))
            // popBackStack removes Settings and shows whatever entry lies beneath it.
            SettingsScreen(model, onBack = { controller.popBackStack() })
        }
        // The name in braces must match the "slug" key read below; if the two differ, the screen
        // gets an empty id.
        composable("project/{slug}") { entry ->
            // Detail screens read the route's scope for their shared-element transitions.
            CompositionLocalProvider(LocalAnimatedVisibilityScope provides this) {
                // One ViewModel per back-stack entry, so each opened project keeps its own state.
                val model = viewModel<ProjectDetailViewModel>(factory = MainActivityViewModelFactory(container, 7))
                // projectId takes the route's "slug" argument, which holds a slug or an id
                // depending on the caller.
                ProjectDetailScreen(
                    model = model,
                    projectId = entry.arguments?.getString("slug").orEmpty(),
                    onOpenProject = remember(controller) { MainActivityNavLambda(controller, 2) },
                )
            }
        }
    }
}
