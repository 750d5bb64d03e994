package icu.thesauna.modrinthmobile.ui.account

import android.content.Context
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import icu.thesauna.modrinthmobile.MainActivity
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.TestApp
import icu.thesauna.modrinthmobile.core.auth.AuthState
import icu.thesauna.modrinthmobile.stubs.StandIn
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The account screen, opened from the navigation bar. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class AccountScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = TestApp.prepare()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun text(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)

    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun signingOutEndsTheSessionAndShowsTheSignInScreen() {
        TestApp.signIn()
        ActivityScenario.launch(MainActivity::class.java)
        compose.onNode(hasText(text(R.string.nav_account)) and isSelectable()).performClick()
        waitFor("@" + StandIn.USERNAME)

        compose.onNodeWithText(text(R.string.common_sign_out)).performClick()
        waitFor(text(R.string.auth_sign_in_modrinth))
        assertEquals(AuthState.Unauthenticated, TestApp.container.authManager.state.value)
    }
}
