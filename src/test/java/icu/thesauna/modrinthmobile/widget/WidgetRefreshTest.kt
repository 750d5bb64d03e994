/*
 * Places widgets through Robolectric's AppWidgetManager shadow and checks what their views show.
 * The cases are: cached totals while signed out, every widget repainted by one refresh tap,
 * repaints from RefreshWorker runs, and a background-refresh schedule that follows the interval
 * setting. Each test first installs the test WorkManager and resets the app. place then waits for
 * the refresh queued by a widget's first update to finish. await drives the main looper by hand in
 * a polling loop, as no compose rule is present to do it.
 */
package icu.thesauna.modrinthmobile.widget

import android.appwidget.AppWidgetManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import icu.thesauna.modrinthmobile.MainActivity
import icu.thesauna.modrinthmobile.ModrinthApplication
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.TestApp
import icu.thesauna.modrinthmobile.domain.model.CountStyle
import icu.thesauna.modrinthmobile.work.RefreshWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home-screen widgets as a launcher places them, their refresh, and the background schedule. */
@RunWith(RobolectricTestRunner::class)
class WidgetRefreshTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = TestApp.prepare()
    }

    private val app = ApplicationProvider.getApplicationContext<ModrinthApplication>()
    /**
     * A getter, so the shadow is looked up again on each use.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    @Before
    fun firstRun() {
        // A fresh test WorkManager is installed for each test before the reset, so work scheduled
        // by the reset goes to it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        TestApp.reset()
    }

    /**
     * Polls the condition every 20 ms for up to 10 seconds, idling the main looper on each pass so
     * posted widget updates and work callbacks run; check throws on timeout.
     */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Blocks on the future of work infos for the unique name.
     */
    private fun uniqueWork(name: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()

    /** Places a widget and waits out the refresh its first update queues, which draws nothing while signed out. */
    private fun place(provider: Class<out BaseStatsWidgetProvider>, layout: Int): Int {
        // Creating the widget triggers its first update, which queues the stats-widget-refresh
        // work.
        val id = widgets.createWidget(provider, layout)
        // all is true on an empty list, so this also passes if no refresh was queued.
        await { uniqueWork("stats-widget-refresh").all { it.state.isFinished } }
        return id
    }

    /**
     * Reads the text of a view in the widget's inflated layout; the !! fails if the layout lacks
     * that view.
     */
    private fun text(id: Int, view: Int) = widgets.getViewFor(id).findViewById<TextView>(view)!!.text.toString()

    @Test
    fun updateShowsTheCachedTotalsAndTopProjectAndATapOpensTheApp() {
        TestApp.signIn()
        runBlocking {
            // The projects are fetched while signed in so they land in the cache, and signing out
            // then leaves only that cache for the widget to draw from.
            TestApp.container.repository.getUserProjects().getOrThrow()
            TestApp.container.authManager.signOut()
        }
        // The full style gives the grouped digits that the assertion expects.
        WidgetShared.cachedCountStyle = CountStyle.FULL

        val id = place(StatsWidgetProvider::class.java, R.layout.widget_stats)

        // 13,740 and 2,312 are downloads and followers summed over the three projects, and 10,602
        // is the downloads of Steam Vents, the top project.
        assertEquals(
            listOf("13,740", "2,312", "Total downloads (3 projects)", "Steam Vents", "10,602", "Up to date"),
            listOf(R.id.widget_downloads, R.id.widget_followers, R.id.widget_subtitle, R.id.widget_top_name, R.id.widget_top_downloads, R.id.widget_stale)
                .map { text(id, it) },
        )
        // A tap on the widget's root view starts MainActivity.
        widgets.getViewFor(id).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun theRefreshButtonRepaintsEveryWidgetFromTheApi() {
        val top = place(TopProjectWidgetProvider::class.java, R.layout.widget_top_project)
        val compact = place(CompactStatsWidgetProvider::class.java, R.layout.widget_compact)
        // Placed while signed out with nothing cached, the top-project widget shows its empty
        // text.
        assertEquals(app.getString(R.string.widget_top_none), text(top, R.id.widget_project_name))
        TestApp.signIn()

        // Only the compact widget's button is tapped; the wait below proves that the other widget
        // is repainted too.
        widgets.getViewFor(compact).findViewById<View>(R.id.widget_refresh)!!.performClick()

        await { text(top, R.id.widget_project_name) == "Steam Vents" }
        // The compact widget repaints from the same refresh, with the subtitle counting all three
        // projects.
        assertEquals("Total downloads (3 projects)", text(compact, R.id.widget_subtitle))
    }

    @Test
    fun aRunOfTheBackgroundWorkerRepaintsThePlacedWidgetsAndAFailedOneKeepsThem() {
        val id = place(StatsWidgetProvider::class.java, R.layout.widget_stats)
        TestApp.signIn()
        // Runs the worker in-process through doWork, bypassing the WorkManager schedule.
        fun run() = runBlocking { TestListenableWorkerBuilder<RefreshWorker>(app).build().doWork() }

        // A successful run repaints the placed widget with the top project.
        assertEquals(ListenableWorker.Result.success(), run())
        assertEquals("Steam Vents", text(id, R.id.widget_top_name))

        // A token the server refuses: the load fails, with no cached list to fall back on.
        TestApp.signIn("mrp_aTokenTheStandInNeverIssued00000000009")
        // A refused token makes the run ask for a retry, and the widget keeps the text from the
        // earlier run.
        assertEquals(ListenableWorker.Result.retry(), run())
        assertEquals("Steam Vents", text(id, R.id.widget_top_name))
    }

    @Test
    fun theIntervalSettingSchedulesReschedulesAndCancelsTheWorker() = runBlocking {
        val settings = TestApp.container.settingsRepository
        // Builds a condition that holds when exactly one background-refresh entry repeats every
        // given number of hours.
        fun every(hours: Long) = { uniqueWork("background-refresh").singleOrNull()?.periodicityInfo?.repeatIntervalMillis == TimeUnit.HOURS.toMillis(hours) }

        // 60 and 120 minutes map to 1- and 2-hour repeats, and each change leaves a single unique
        // entry with the new interval.
        settings.setBackgroundRefreshMinutes(60)
        await(every(1))
        settings.setBackgroundRefreshMinutes(120)
        await(every(2))
        // 0 cancels the work, which stays listed as a single CANCELLED entry.
        settings.setBackgroundRefreshMinutes(0)
        await { uniqueWork("background-refresh").single().state == WorkInfo.State.CANCELLED }
    }
}
