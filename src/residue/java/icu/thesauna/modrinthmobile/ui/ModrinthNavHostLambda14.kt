/*
 * Renders either the analytics route or the earnings route as a three-argument composable lambda,
 * chosen by kind. Both paths take the composer from the second argument and look up the current
 * ViewModelStoreOwner. Each then gets a view model through a
 * MainActivityContainerViewModelFactory1 built over the container with a per-route byte, and
 * passes it to the matching screen. If there is no owner, either path reports through m$1 and
 * returns null instead of Unit.
 */
package icu.thesauna.modrinthmobile.ui

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwnerDefaults
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.ViewModelKt__ViewModelKt
import icu.thesauna.modrinthmobile.MainActivityContainerViewModelFactory1
import icu.thesauna.modrinthmobile.core.AppContainer
import icu.thesauna.modrinthmobile.ui.analytics.AnalyticsScreenKt
import icu.thesauna.modrinthmobile.ui.analytics.AnalyticsViewModel
import icu.thesauna.modrinthmobile.ui.earnings.EarningsScreenKt
import icu.thesauna.modrinthmobile.ui.earnings.EarningsViewModel
import kotlin.jvm.functions.Function3
import okhttp3.internal.`_UtilJvmKt$$ExternalSyntheticLambda0`

/**
 * Only a kind of 0 is special. Any other value shows the earnings route.
 */
class ModrinthNavHostLambda14 : Function3<Any?, Any?, Any?, Any?> {
    // 0 shows the analytics route, anything else the earnings route.
    @JvmField val kind: Byte
    /**
     * This is read only to build the view model factory for whichever route runs.
     */
    @JvmField val container: AppContainer

    constructor(container: AppContainer, kind: Byte) {
        this.kind = kind
        this.container = container
    }

    override fun invoke(obj: Any?, obj1: Any?, obj2: Any?): Any? {
        val composer: Composer = obj1 as Composer
        when (this.kind.toInt()) {
            0 -> {
                // The analytics route hands byte 3 to the factory, and the earnings branch uses 4.
                val factory = MainActivityContainerViewModelFactory1(this.container, 3.toByte())
                val current = LocalViewModelStoreOwner.getCurrent(composer)
                if (current != null) {
                    // The extras are read from the same owner that stores the view model, so later
                    // compositions reuse the stored AnalyticsViewModel instead of creating a new
                    // one.
                    val creationExtras = ViewModelStoreOwnerDefaults.getViewModelCreationExtras(current)
                    AnalyticsScreenKt.AnalyticsScreen(
                        ViewModelKt__ViewModelKt.viewModel(
                            AnalyticsViewModel::class,
                            current,
                            factory,
                            creationExtras,
                            composer
                        ) as AnalyticsViewModel,
                        null, null,
                        composer, 0
                    )
                    return Unit
                } else {
                    `_UtilJvmKt$$ExternalSyntheticLambda0`.`m$1`("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    return null
                }
            }

            else -> {
                val factory = MainActivityContainerViewModelFactory1(this.container, 4.toByte())
                val current = LocalViewModelStoreOwner.getCurrent(composer)
                if (current != null) {
                    val creationExtras = ViewModelStoreOwnerDefaults.getViewModelCreationExtras(current)
                    // This follows the same flow as the analytics branch, so a missing owner
                    // leaves this route blank and nothing is composed in its place.
                    EarningsScreenKt.EarningsScreen(
                        ViewModelKt__ViewModelKt.viewModel(
                            EarningsViewModel::class,
                            current,
                            factory,
                            creationExtras,
                            composer
                        ) as EarningsViewModel,
                        null, null,
                        composer, 0
                    )
                    return Unit
                } else {
                    `_UtilJvmKt$$ExternalSyntheticLambda0`.`m$1`("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    return null
                }
            }
        }
    }
}
