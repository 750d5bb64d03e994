package icu.thesauna.modrinthmobile

import android.app.Application
import androidx.work.Configuration
import icu.thesauna.modrinthmobile.core.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ModrinthApplication : Application(), Configuration.Provider {
    /**
     * WorkManager starts on demand with this configuration, the first time the refresh is
     * scheduled, on a device and under a test host alike.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    lateinit var container: AppContainer
        private set
    /**
     * SupervisorJob keeps a failure in one launched task from cancelling the other.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        // Must be assigned before the coroutines below and before onTrimMemory read it.
        container = AppContainer(this)
        // Load any persisted token.
        scope.launch { container.authManager.loadExistingToken() }
        scope.launch {
            // This collection never ends on its own, so every new interval value reschedules the
            // worker.
            container.settingsRepository.backgroundRefreshMinutes.collect { minutes ->
                BackgroundRefreshWorker.schedule(this@ModrinthApplication, minutes)
            }
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        container.imageLoader.memoryCache?.evictAll()
    }
}
