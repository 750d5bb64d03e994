package icu.thesauna.modrinthmobile.widget

import android.appwidget.AppWidgetManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.WorkInfo
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import icu.thesauna.modrinthmobile.BackgroundRefreshWorker
import icu.thesauna.modrinthmobile.ModrinthApplication
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.core.auth.AuthMethod
import icu.thesauna.modrinthmobile.stubs.FakeAndroidKeyStore
import icu.thesauna.modrinthmobile.stubs.StandIn
import icu.thesauna.modrinthmobile.work.RefreshWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The background refresh: its schedule, and the widgets it repaints. */
@RunWith(RobolectricTestRunner::class)
class WidgetRefreshTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun endpoints() {
            FakeAndroidKeyStore.install()
            StandIn.ensureStarted()
        }
    }

    private val app = ApplicationProvider.getApplicationContext<ModrinthApplication>()

    @Before
    fun workManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
    }

    @Test
    fun refreshPaintsTheTopProjectOnThePlacedWidget() = runBlocking {
        app.container.authManager.storeToken(StandIn.FULL_TOKEN, AuthMethod.OAUTH)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(StatsWidgetProvider::class.java, R.layout.widget_stats)

        TestListenableWorkerBuilder<RefreshWorker>(app).build().doWork()

        assertEquals("Steam Vents", widgets.getViewFor(id).findViewById<TextView>(R.id.widget_top_name)!!.text.toString())
    }

    @Test
    fun zeroMinutesCancelsTheSchedule() {
        BackgroundRefreshWorker.schedule(app, 60)
        BackgroundRefreshWorker.schedule(app, 0)

        val infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("background-refresh").get()
        assertEquals(listOf(WorkInfo.State.CANCELLED), infos.map { it.state })
    }
}
