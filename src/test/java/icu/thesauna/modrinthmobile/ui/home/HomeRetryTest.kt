package icu.thesauna.modrinthmobile.ui.home

import android.content.Context
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.TestApp
import icu.thesauna.modrinthmobile.stubs.FakeAndroidKeyStore
import icu.thesauna.modrinthmobile.stubs.LabrinthStandIn
import icu.thesauna.modrinthmobile.stubs.StandIn
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home started while the API is unreachable: the error, then a retry once it is back. */
@RunWith(RobolectricTestRunner::class)
class HomeRetryTest {
    companion object {
        /** A server of this class's own, stopped before the app starts and started again on its port. */
        private var server: LabrinthStandIn? = null
        private var port = 0

        @JvmStatic
        @BeforeClass
        fun endpoints() {
            FakeAndroidKeyStore.install()
            val down = LabrinthStandIn.start()
            StandIn.pointAt(down)
            port = down.port
            down.stop()
        }

        /** Points the endpoint settings back at the shared server for the classes that follow. */
        @JvmStatic
        @AfterClass
        fun sharedEndpoints() {
            server?.stop()
            StandIn.ensureStarted()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val launcher = TestApp.Launcher()

    @Test
    fun aFailedLoadShowsTheErrorAndRetryRecovers() {
        TestApp.signIn()
        launcher.launch()
        val retry = ApplicationProvider.getApplicationContext<Context>().getString(R.string.common_retry)
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(retry)).fetchSemanticsNodes().isNotEmpty() }

        server = LabrinthStandIn.start(port = port)
        compose.onNodeWithText(retry).performClick()
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(StandIn.USERNAME)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(retry).assertDoesNotExist()
    }
}
