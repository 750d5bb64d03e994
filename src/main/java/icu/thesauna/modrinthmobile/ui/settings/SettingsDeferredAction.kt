package icu.thesauna.modrinthmobile.ui.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Stores the background refresh interval in the view model's scope. */
internal class SettingsDeferredAction(
    private val model: SettingsViewModel,
    private val minutes: Int,
) : () -> Unit {
    override fun invoke() {
        // invoke returns at once; storing and scheduling run later, in order, in one coroutine.
        model.viewModelScope.launch {
            BackgroundRefreshMinutesUpdate(model, minutes).invoke()
        }
    }
}
