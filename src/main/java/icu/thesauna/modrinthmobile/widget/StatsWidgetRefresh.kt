package icu.thesauna.modrinthmobile.widget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import icu.thesauna.modrinthmobile.ModrinthApplication
import kotlinx.coroutines.flow.first

/**
 * Widget refresh worker: loads the user's projects and re-renders every
 * widget with the current count style.
 */
class StatsWidgetRefresh(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // A missing application, container or sign-in ends the work as a success, so nothing is
        // retried.
        val app = applicationContext as? ModrinthApplication
            ?: return Result.success()
        val container = app.container ?: return Result.success()
        if (!container.authManager.isAuthenticated) return Result.success()

        // A failed load leaves the widgets as they are and asks WorkManager to try again.
        val projects = (container.repository.getUserProjects().getOrNull()?.value) ?: return Result.retry()
        val style = container.settingsRepository.countStyle.first()
        WidgetShared.reRenderAll(applicationContext, projects, style)
        return Result.success()
    }
}
