/*
 * Renders the account route or the settings route as a three-argument composable lambda, selected
 * by kind. Each path gets its view model from the current ViewModelStoreOwner through a
 * MainActivityContainerViewModelFactory1 over the container. It then builds controller-bound
 * NavController$$ExternalSyntheticLambda2 callbacks, each with a distinct byte, and keeps them in
 * the composer's remembered slots. The account screen receives two such callbacks and the settings
 * screen one. If there is no owner, either path ends with a report through m$1 and a null return.
 */
package icu.thesauna.modrinthmobile.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.lifecycle.ViewModelStoreOwnerDefaults
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.ViewModelKt__ViewModelKt
import androidx.navigation.`NavController$$ExternalSyntheticLambda2`
import androidx.navigation.NavHostController
import icu.thesauna.modrinthmobile.MainActivityContainerViewModelFactory1
import icu.thesauna.modrinthmobile.core.AppContainer
import icu.thesauna.modrinthmobile.ui.account.AccountScreenKt
import icu.thesauna.modrinthmobile.ui.account.AccountViewModel
import icu.thesauna.modrinthmobile.ui.settings.SettingsScreenKt
import icu.thesauna.modrinthmobile.ui.settings.SettingsViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import okhttp3.internal.`_UtilJvmKt$$ExternalSyntheticLambda0`

/**
 * Only a kind of 0 is special. Any other value shows the settings route.
 */
class ModrinthNavHostLambda16 : Function3<Any?, Any?, Any?, Any?> {
    // 0 shows the account route, anything else the settings route.
    @JvmField val kind: Byte
    @JvmField val container: AppContainer
    /**
     * Every remembered callback captures this controller, so passing a different controller
     * instance forces those callbacks to be rebuilt.
     */
    @JvmField val controller: NavHostController

    constructor(container: AppContainer, controller: NavHostController, kind: Byte) {
        this.kind = kind
        this.container = container
        this.controller = controller
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj1: Any?, obj2: Any?): Any? {
        // rememberedValue returns Composer.Companion.Empty for a slot that was never written, so
        // comparing against it detects the first composition.
        val empty = Composer.Companion.Empty
        val composer2: Composer = obj1 as Composer
        when (this.kind.toInt()) {
            0 -> {
                val factory = MainActivityContainerViewModelFactory1(this.container, 5.toByte())
                val current = LocalViewModelStoreOwner.getCurrent(composer2)
                if (current == null) {
                    `_UtilJvmKt$$ExternalSyntheticLambda0`.`m$1`("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    return null
                } else {
                    val creationExtras = ViewModelStoreOwnerDefaults.getViewModelCreationExtras(current)
                    val accountViewModel: AccountViewModel = ViewModelKt__ViewModelKt.viewModel(
                        AccountViewModel::class, current, factory, creationExtras, composer2
                    ) as AccountViewModel
                    val composer3: GapComposer = composer2 as GapComposer
                    // Remembered slots are read in call order, so this block and the next each own
                    // their own slot. Reordering or dropping either block would hand back the
                    // other's stored callback on recomposition.
                    val changedInstance = composer3.changedInstance(this.controller)
                    var value: Any? = composer3.rememberedValue()
                    if (changedInstance || value === empty) {
                        // Bytes 1 and 2 give the account screen two distinct callbacks over the
                        // same controller, and the settings branch uses byte 3.
                        value = `NavController$$ExternalSyntheticLambda2`(this.controller, 1.toByte())
                        composer3.updateRememberedValue(value)
                    }
                    // The controller is checked again because this comparison is stored with the
                    // second callback's slots, separate from the first one.
                    val changedInstance2 = composer3.changedInstance(this.controller)
                    var value2: Any? = composer3.rememberedValue()
                    if (changedInstance2 || value2 === empty) {
                        value2 = `NavController$$ExternalSyntheticLambda2`(this.controller, 2.toByte())
                        composer3.updateRememberedValue(value2)
                    }
                    // Both remembered values are cast to Function0<Unit>, and they are passed in
                    // the order they were remembered.
                    AccountScreenKt.AccountScreen(accountViewModel, value as Function0<Unit>, value2 as Function0<Unit>, null, null, composer3, 0)
                }
                return Unit
            }
            else -> {
                val factory = MainActivityContainerViewModelFactory1(this.container, 6.toByte())
                val current = LocalViewModelStoreOwner.getCurrent(composer2)
                if (current != null) {
                    val creationExtras = ViewModelStoreOwnerDefaults.getViewModelCreationExtras(current)
                    val settingsViewModel: SettingsViewModel =
                        ViewModelKt__ViewModelKt.viewModel(
                            SettingsViewModel::class, current, factory,
                            creationExtras,
                            composer2
                        ) as SettingsViewModel
                    val composer4: GapComposer = composer2 as GapComposer
                    val changedInstance3 = composer4.changedInstance(
                        this.controller
                    )
                    var value3: Any? = composer4.rememberedValue()
                    // Settings needs only one callback, so this branch uses a single remembered
                    // slot and takes no account-route bytes.
                    if (changedInstance3 || value3 === empty) {
                        value3 = `NavController$$ExternalSyntheticLambda2`(
                            this.controller,
                            3.toByte()
                        )

                        composer4.updateRememberedValue(value3)
                    }
                    SettingsScreenKt.SettingsScreen(
                        settingsViewModel,
                        value3 as Function0<Unit>,
                        null,
                        null,
                        composer4,
                        0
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
