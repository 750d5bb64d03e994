/*
 * Checks what TelemetryManager's two consent switches let through to the StandIn server's recorded
 * Sentry envelopes and event bodies. Each test first sets consent. It then produces telemetry
 * through a captured exception, direct trackEvent calls or a navigation click in MainActivity.
 * Finally it polls the recorded list with awaitRecorded, which keeps waiting past the expected
 * count so one extra record fails its size check. freshBudget runs before every test and resets
 * the static budget holder.
 */
package icu.thesauna.modrinthmobile.core.telemetry

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import icu.thesauna.modrinthmobile.MainActivity
import icu.thesauna.modrinthmobile.ModrinthApplication
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.TestApp
import icu.thesauna.modrinthmobile.stubs.StandIn
import io.sentry.Sentry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Crash reports and usage events reach their servers only with consent, with secrets taken out. */
@RunWith(RobolectricTestRunner::class)
class TelemetryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = TestApp.prepare()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<ModrinthApplication>()
    /**
     * ensureStarted returns the running server whose recorded lists the tests read. Each test
     * takes a list's size first and counts only what follows, so records left by earlier tests
     * don't affect it.
     */
    private val standIn = StandIn.ensureStarted()

    /**
     * The daily budget lives in the preferences TelemetryManager opened first in this JVM, which may
     * be an earlier test's: dropping them makes it open this test's, which start empty.
     */
    @Before
    fun freshBudget() {
        // WorkManager gets its test instance before each test, so WorkManager calls made during
        // the test use it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // The null receiver shows eventBudget is a static field; setting it to null makes the next
        // telemetry call build it anew.
        TelemetryManager::class.java.getDeclaredField("eventBudget").apply { isAccessible = true }.set(null, null)
    }

    /** Waits until [records] holds [count] items, then a little longer, for anything sent beyond them. */
    private fun awaitRecorded(count: Int, records: () -> List<String>) {
        // Fails the test if fewer than count records arrive within ten seconds, polling every 20
        // ms.
        val deadline = System.currentTimeMillis() + 10_000
        while (records().size < count) {
            check(System.currentTimeMillis() < deadline) { "nothing was sent" }
            Thread.sleep(20)
        }
        // Ten rounds of main-looper idle plus 50 ms, about half a second, let late sends land, so
        // the exact-size assertion below catches a record too many.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(count, records().size)
    }

    @Test
    fun aConsentedCrashReportIsSentWithTheTokenMaskedAndNoneOnceRevoked() {
        // Sessions go out in envelopes of their own; only the error events count here.
        val reports = { standIn.sentryEnvelopes.filter { "\"type\":\"event\"" in it } }
        val before = reports().size
        TelemetryManager.updateCrashReportingConsent(app, true)
        // The message holds both a Bearer value and the full token, and the recorded envelope must
        // show [redacted] and neither secret.
        Sentry.captureException(IllegalStateException("failed with Bearer abc.def-123, then ${StandIn.FULL_TOKEN}"))
        // flush waits up to five seconds for the event to be handed off before polling begins.
        Sentry.flush(5_000)
        awaitRecorded(before + 1, reports)
        assertTrue(reports().last().contains("[redacted]"))
        assertFalse(reports().last().contains("abc.def-123"))
        assertFalse(reports().last().contains(StandIn.FULL_TOKEN))

        TelemetryManager.updateCrashReportingConsent(app, false)
        Sentry.captureException(IllegalStateException("after revoking"))
        Sentry.flush(5_000)
        // The expected count is unchanged from before revoking, so the exception captured after
        // revoking must add nothing during the grace wait.
        awaitRecorded(before + 1, reports)
    }

    @Test
    fun eventsStopAtTheDailyBudgetAndNeverCarryAToken() {
        val events = standIn.aptabaseEvents
        val before = events.size
        TelemetryManager.updateAnalyticsConsent(app, true)

        // Three identical events are tracked but exactly two must arrive (before + 2), so the
        // third is the one the budget drops.
        repeat(3) {
            TelemetryManager.trackEvent(app, mapOf("route" to "home", "session_id" to "s-1", "query" to "Bearer ${StandIn.FULL_TOKEN}"))
        }

        awaitRecorded(before + 2) { events }
        val sent = events.drop(before)
        // Every sent body keeps route. Neither session_id nor the token, which was only inside
        // query, may appear.
        assertTrue(sent.all { "\"route\":\"home\"" in it })
        assertTrue(sent.none { "session_id" in it || StandIn.FULL_TOKEN in it })
    }

    @Test
    fun aRouteChangeSendsOneEventOnlyWithConsent() {
        val events = standIn.aptabaseEvents
        TestApp.reset()
        TestApp.signIn()
        // With consent off, the first click must send nothing; awaitRecorded(before) checks that
        // after its grace wait.
        TelemetryManager.updateAnalyticsConsent(app, false)
        ActivityScenario.launch(MainActivity::class.java).use {
            fun navItem(label: Int) = compose.onNode(hasText(app.getString(label)) and isSelectable())
            val before = events.size
            navItem(R.string.nav_projects).performClick()
            awaitRecorded(before) { events }

            // As the Settings screen applies it: stored, then applied at once.
            runBlocking { TestApp.container.settingsRepository.setAnalyticsEnabled(true) }
            TelemetryManager.updateAnalyticsConsent(app, true)
            navItem(R.string.nav_analytics).performClick()

            awaitRecorded(before + 1) { events }
            // The newest event must name the route just opened.
            assertTrue(events.last().contains("\"route\":\"analytics\""))
        }
    }
}
