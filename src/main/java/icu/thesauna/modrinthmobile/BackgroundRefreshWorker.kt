package icu.thesauna.modrinthmobile

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import icu.thesauna.modrinthmobile.work.RefreshWorker
import java.util.concurrent.TimeUnit

/** Schedules the periodic [RefreshWorker] that keeps the widgets current. */
object BackgroundRefreshWorker {
    private const val WORK_NAME = "background-refresh"

    /**
     * Runs the refresh every [minutes] while the device is online, replacing any earlier schedule;
     * 0 or less turns it off. WorkManager runs periodic work at most every 15 minutes.
     */
    fun schedule(context: Context, minutes: Int) {
        val workManager = WorkManager.getInstance(context)
        if (minutes <= 0) {
            workManager.cancelUniqueWork(WORK_NAME)
            return
        }
        val request = PeriodicWorkRequestBuilder<RefreshWorker>(minutes.toLong(), TimeUnit.MINUTES)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.UPDATE, request)
    }
}
