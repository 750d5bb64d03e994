package icu.thesauna.modrinthmobile.ui.settings

import icu.thesauna.modrinthmobile.BackgroundRefreshWorker

/** Stores the refresh interval, then schedules background refresh with it. */
internal class BackgroundRefreshMinutesUpdate(
    private val model: SettingsViewModel,
    private val minutes: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        model.container.settingsRepository.setBackgroundRefreshMinutes(minutes)
        // Runs only after the interval is stored, because the suspending write completes first.
        BackgroundRefreshWorker.schedule(model.container.appContext, minutes)
    }
}
