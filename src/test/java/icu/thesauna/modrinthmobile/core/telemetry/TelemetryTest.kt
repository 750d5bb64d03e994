package icu.thesauna.modrinthmobile.core.telemetry

import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import icu.thesauna.modrinthmobile.ModrinthApplication
import icu.thesauna.modrinthmobile.stubs.FakeAndroidKeyStore
import icu.thesauna.modrinthmobile.stubs.StandIn
import io.sentry.Sentry
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Crash reports and usage events, once consented to, reach their servers with secrets taken out. */
@RunWith(RobolectricTestRunner::class)
class TelemetryTest {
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

    private fun awaitRecorded(records: List<String>, count: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        while (records.size < count) {
            check(System.currentTimeMillis() < deadline) { "nothing was sent" }
            Thread.sleep(20)
        }
    }

    @Test
    fun crashReportIsSentWithTheTokenMasked() {
        val envelopes = StandIn.ensureStarted().sentryEnvelopes
        TelemetryManager.updateCrashReportingConsent(app, true)

        Sentry.captureException(IllegalStateException("failed with Bearer abc.def-123"))
        Sentry.flush(5_000)

        awaitRecorded(envelopes, 1)
        assertTrue(envelopes.last().contains("[redacted]"))
        assertFalse(envelopes.last().contains("abc.def-123"))
    }

    @Test
    fun usageEventIsSentWithoutSensitiveKeys() {
        val events = StandIn.ensureStarted().aptabaseEvents
        val before = events.size
        TelemetryManager.updateAnalyticsConsent(app, true)

        TelemetryManager.trackEvent(app, mapOf("route" to "home", "session_id" to "s-1"))

        awaitRecorded(events, before + 1)
        assertTrue(events.last().contains("\"route\":\"home\""))
        assertFalse(events.last().contains("session_id"))
    }
}
