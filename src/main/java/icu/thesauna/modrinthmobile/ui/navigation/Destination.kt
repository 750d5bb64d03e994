/*
 * Defines the app's navigation targets and the ordered subset shown as primary destinations, and
 * maps each target to an icon and a string resource for its label. Routes are compared as plain
 * strings, so isPrimaryRoute returns false for null and for a route such as Settings that is
 * outside the primary list. Icons come from the Material outlined set, except Analytics, whose bar
 * chart is built here on first use and kept in a file-level cache.
 */
package icu.thesauna.modrinthmobile.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material.icons.outlined.Dashboard
import androidx.compose.material.icons.outlined.Paid
import androidx.compose.material.icons.outlined.Workspaces
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp

import icu.thesauna.modrinthmobile.R

/**
 * Base for navigation targets. route is the string used to navigate to the target. Each target is
 * a data object: only the type is compared, and toString gives its name ("Home"), not the route.
 */
sealed class Destination(@JvmField val route: String) {
    data object Home : Destination("home")
    data object Projects : Destination("projects")
    data object Analytics : Destination("analytics")
    data object Earnings : Destination("earnings")
    data object Account : Destination("account")
    data object Settings : Destination("settings")
}

/** The primary destinations, in display order. */
val PRIMARY_DESTINATIONS: List<Destination> = listOf(
    Destination.Home,
    Destination.Projects,
    Destination.Analytics,
    Destination.Earnings,
    Destination.Account,
)

/**
 * Holds the Analytics icon once it is built. It is null until the first Analytics call to icon,
 * and every later call returns this same ImageVector.
 */
private var _barChart: ImageVector? = null

/**
 * Settings has no branch of its own and falls to else, so it shows the Dashboard icon, the same as
 * Home.
 */
fun Destination.icon(): ImageVector = when (this) {
    Destination.Home -> Icons.Outlined.Dashboard
    Destination.Projects -> Icons.Outlined.Workspaces
    // Outlined bar chart drawn as three filled columns, built once and cached.
    Destination.Analytics -> _barChart ?: ImageVector.Builder(
        name = "Outlined.BarChart",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
    ).apply {
        // Left column: x 4 to 8, from y 9 down to y 20, so 11 units tall.
        addPath(
            pathData = PathData {
                moveTo(4f, 9f)
                horizontalLineToRelative(4f)
                verticalLineToRelative(11f)
                horizontalLineToRelative(-4f)
                close()
            },
            fill = SolidColor(Color.Black),
        )
        // Right column: x 16 to 20, from y 13 to y 20, the shortest at 7 units tall.
        addPath(
            pathData = PathData {
                moveTo(16f, 13f)
                horizontalLineToRelative(4f)
                verticalLineToRelative(7f)
                horizontalLineToRelative(-4f)
                close()
            },
            fill = SolidColor(Color.Black),
        )
        // Middle column: x 10 to 14, from y 4 to y 20, the tallest at 16 units. All three columns
        // share the baseline at y 20.
        addPath(
            pathData = PathData {
                moveTo(10f, 4f)
                horizontalLineToRelative(4f)
                verticalLineToRelative(16f)
                horizontalLineToRelative(-4f)
                close()
            },
            fill = SolidColor(Color.Black),
        )
    }.build().also { _barChart = it }
    Destination.Earnings -> Icons.Outlined.Paid
    Destination.Account -> Icons.Outlined.AccountCircle
    else -> Icons.Outlined.Dashboard
}

/** True when [route] belongs to one of the [PRIMARY_DESTINATIONS]. */
fun isPrimaryRoute(route: String?): Boolean =
    PRIMARY_DESTINATIONS.any { it.route == route }

/**
 * Gives the string resource id for a target's label. Unlike icon, Settings has its own entry here.
 */
fun Destination.labelRes(): Int = when (this) {
    Destination.Home -> R.string.nav_home
    Destination.Projects -> R.string.nav_projects
    Destination.Analytics -> R.string.nav_analytics
    Destination.Earnings -> R.string.nav_earnings
    Destination.Account -> R.string.nav_account
    Destination.Settings -> R.string.nav_settings
    else -> R.string.nav_home
}
