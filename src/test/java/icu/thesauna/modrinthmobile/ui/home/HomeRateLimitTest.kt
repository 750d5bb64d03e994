package icu.thesauna.modrinthmobile.ui.home

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import icu.thesauna.modrinthmobile.TestApp
import icu.thesauna.modrinthmobile.stubs.FakeAndroidKeyStore
import icu.thesauna.modrinthmobile.stubs.LabrinthStandIn
import icu.thesauna.modrinthmobile.stubs.StandIn
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home against a server that answers every request with 429: its message, and no crash. */
@RunWith(RobolectricTestRunner::class)
class HomeRateLimitTest {
    companion object {
        /** A server of this class's own, from the stand-in's data with a rate limit of 0 a minute. */
        private lateinit var server: LabrinthStandIn

        @JvmStatic
        @BeforeClass
        fun endpoints() {
            FakeAndroidKeyStore.install()
            val data = Json.parseToJsonElement(File(LabrinthStandIn.DEFAULT_DATA).readText()).jsonObject
            val limited = File.createTempFile("labrinth", ".json").apply { deleteOnExit() }
            limited.writeText(JsonObject(data + ("rate_limit" to JsonPrimitive(0))).toString())
            server = LabrinthStandIn.start(dataFile = limited)
            StandIn.pointAt(server)
        }

        /** Points the endpoint settings back at the shared server for the classes that follow. */
        @JvmStatic
        @AfterClass
        fun sharedEndpoints() {
            server.stop()
            StandIn.ensureStarted()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val launcher = TestApp.Launcher()

    @Test
    fun aRateLimitShowsItsMessageAndNoThreadDies() {
        val uncaught = CopyOnWriteArrayList<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, error -> uncaught += error }
        try {
            TestApp.signIn()
            launcher.launch()
            val message = hasText("Modrinth rate limit reached. Retry in", substring = true)
            compose.waitUntil(15_000) { compose.onAllNodes(message).fetchSemanticsNodes().isNotEmpty() }
            // Before, OkHttp handed the caller "canceled due to ...RateLimited: ..." instead.
            compose.onNode(hasText("canceled", substring = true)).assertDoesNotExist()
            assertEquals(emptyList<Throwable>(), uncaught)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }
}
