/*
 * Handles a click on one primary destination. It plays haptic feedback, records a telemetry event,
 * and navigates the controller to the destination's route. The telemetry event holds a single
 * entry that maps "route" to that route. NavItemsContent builds one instance per destination and
 * stores it in the composer, so repeated clicks reuse the same object until an input changes.
 */
package icu.thesauna.modrinthmobile.ui

import android.content.Context
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import icu.thesauna.modrinthmobile.MainActivityNavLambda
import icu.thesauna.modrinthmobile.core.telemetry.TelemetryManager
import icu.thesauna.modrinthmobile.ui.haptics.Haptics
import icu.thesauna.modrinthmobile.ui.navigation.Destination
import java.util.Collections
import kotlin.Unit

/** Click handler for a primary-destination nav item: tracks telemetry and navigates. */
internal class NavigateToRouteAction(
    private val haptics: Haptics,
    private val context: Context,
    private val destination: Destination,
    private val controller: NavHostController,
    private val kind: Byte,
) : Function0<Unit> {
    /**
     * Rail clicks (kind 0) and bar clicks take the same steps: haptic feedback, a telemetry
     * event keyed "route", then navigation.
     */
    override fun invoke() {
        // Both branches run the same calls with the same arguments, so rail and bar clicks behave
        // identically whatever kind is given.
        when (kind) {
            0.toByte() -> {
                // Feedback comes first, so the user feels the tap even before telemetry and
                // navigation run.
                haptics.feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                // singletonMap gives exactly one entry, so the event carries only the route
                // string.
                TelemetryManager.trackEvent(
                    context,
                    Collections.singletonMap(
                        "route",
                        destination.route
                    ),
                )
                // Navigation runs last, after telemetry has been sent. Its NavOptions come from a
                // MainActivityNavLambda built over the same controller with 3.
                controller.navigate(
                    destination.route,
                    navOptions = navOptions(MainActivityNavLambda(controller, 3.toByte())),
                )
            }

            else -> {
                haptics.feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                // Same event as the kind 0 branch: one "route" entry.
                TelemetryManager.trackEvent(
                    context,
                    Collections.singletonMap(
                        "route",
                        destination.route
                    ),
                )
                // Same navigate call and options as the kind 0 branch.
                controller.navigate(
                    destination.route,
                    navOptions = navOptions(MainActivityNavLambda(controller, 3.toByte())),
                )
            }
        }
    }
}
