/*
 * Lays out the app frame from the width it is offered and the current back-stack entry.
 * BoxWithConstraints chooses between a side rail and a bottom bar, the current destination decides
 * which item is selected and whether either is shown, and the scaffold's window insets follow that
 * choice. The rail and the bar list PRIMARY_DESTINATIONS with the same icons, labels and selection
 * rule, and each item's click is a NavigateToRouteAction remembered per item. content fills the
 * area the scaffold leaves after its padding.
 */
package icu.thesauna.modrinthmobile.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import icu.thesauna.modrinthmobile.ui.haptics.currentHaptics
import icu.thesauna.modrinthmobile.ui.navigation.Destination
import icu.thesauna.modrinthmobile.ui.navigation.PRIMARY_DESTINATIONS
import icu.thesauna.modrinthmobile.ui.navigation.icon
import icu.thesauna.modrinthmobile.ui.navigation.isPrimaryRoute
import icu.thesauna.modrinthmobile.ui.navigation.labelRes

/**
 * The app scaffold: a navigation rail at 600 dp and wider, a bottom bar below that, and [content]
 * in the padded area.
 */
@Composable
fun ModrinthScaffold(
    controller: NavHostController,
    content: @Composable () -> Unit,
) {
    // maxWidth is the width offered to this composable, not the screen's, so a window narrowed in
    // split screen can fall back to the bar.
    BoxWithConstraints {
        // For example, a width of 599 dp gets the bottom bar and 600 dp gets the rail.
        val wideLayout = maxWidth >= 600.dp
        // Null until the first back-stack entry arrives, so no item is selected before that.
        val entry by controller.currentBackStackEntryAsState()
        val destination = entry?.destination
        // Routes off the bar (project detail, Settings) get neither the bar nor the rail.
        val showNavigation = isPrimaryRoute(destination?.route)
        // The rail is the Row's first child, so it sits at the start edge with the scaffold beside
        // it.
        Row(modifier = Modifier.fillMaxSize()) {
            if (wideLayout && showNavigation) {
                NavigationRail(
                    modifier = Modifier.fillMaxHeight(),
                    containerColor = MaterialTheme.colorScheme.surfaceContainer,
                ) {
                    // Iterating the same list as the bar keeps both in the same order.
                    PRIMARY_DESTINATIONS.forEach { item ->
                        NavigationRailItem(
                            selected = destination.isOn(item),
                            onClick = rememberNavigateAction(item, controller, kind = 0),
                            icon = { Icon(item.icon(), contentDescription = null) },
                            label = { Text(stringResource(item.labelRes())) },
                        )
                    }
                }
            }
            // weight(1f) gives the scaffold all the width the rail leaves, or the full width when
            // no rail is shown.
            Scaffold(
                modifier = Modifier.weight(1f).fillMaxHeight(),
                bottomBar = {
                    // The rail replaces the bar on wide screens.
                    if (!wideLayout && showNavigation) {
                        NavigationBar(containerColor = MaterialTheme.colorScheme.surfaceContainer) {
                            PRIMARY_DESTINATIONS.forEach { item ->
                                NavigationBarItem(
                                    selected = destination.isOn(item),
                                    onClick = rememberNavigateAction(item, controller, kind = 1),
                                    icon = { Icon(item.icon(), contentDescription = null) },
                                    label = { Text(stringResource(item.labelRes())) },
                                )
                            }
                        }
                    }
                },
                containerColor = MaterialTheme.colorScheme.background,
                // With the rail shown only the navigation-bar insets apply; without it, the system
                // bars and the display cutout.
                contentWindowInsets = if (wideLayout && showNavigation) WindowInsets.navigationBars
                else WindowInsets.systemBars.union(WindowInsets.displayCutout),
            ) { padding ->
                Box(
                    modifier = Modifier.padding(padding).fillMaxSize(),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    // The inner box fills the height but not the width, so with TopCenter
                    // alignment narrower content is centered horizontally.
                    Box(modifier = Modifier.fillMaxHeight()) { content() }
                }
            }
        }
    }
}

/** True when [item]'s route is in this destination's hierarchy. */
private fun NavDestination?.isOn(item: Destination): Boolean =
    this?.hierarchy?.any { it.route == item.route } == true

/**
 * Remembering the action gives each rail or bar item the same lambda across recompositions; a new
 * one is built only when haptics, context, item or controller changes. kind is passed on as given.
 */
@Composable
private fun rememberNavigateAction(
    item: Destination,
    controller: NavHostController,
    kind: Byte,
): () -> Unit {
    // Both values come from composition locals, so they are read here during composition, where a
    // click lambda could not read them.
    val haptics = currentHaptics()
    val context = LocalContext.current
    return remember(haptics, context, item, controller) {
        NavigateToRouteAction(haptics, context, item, controller, kind)
    }
}
