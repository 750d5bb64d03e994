package icu.thesauna.modrinthmobile.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import icu.thesauna.modrinthmobile.ModrinthApplication
import icu.thesauna.modrinthmobile.widget.WidgetShared
import kotlinx.coroutines.flow.first

/**
 * Background refresh: reloads the creator's projects and re-renders every
 * widget instance. Any failure returns [Result.retry] so WorkManager
 * schedules another attempt.
 */
class RefreshWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // With no container or no sign-in the work ends as a success, so no retry is scheduled.
        val app = applicationContext as? ModrinthApplication ?: return Result.success()
        val container = app.container ?: return Result.success()
        if (!container.authManager.isAuthenticated) return Result.success()

        return try {
            // A failed load throws here, so the widgets keep their figures and the work is retried.
            val projects = container.repository.getUserProjects().getOrThrow().value
            val style = container.settingsRepository.countStyle.first()
            WidgetShared.reRenderAll(applicationContext, projects, style)
            Result.success()
        } catch (e: Throwable) {
            Result.retry()
        }
    }
}
