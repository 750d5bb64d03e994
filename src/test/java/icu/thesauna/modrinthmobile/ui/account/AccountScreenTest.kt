/*
 * Launches the signed-in app through TestApp.Launcher, opens Account from the selectable
 * navigation item and follows sign-out and revocation by waiting on visible text. The first test
 * signs out, pastes another StandIn token and expects Account to show that user with one project
 * instead of three. The second revokes the token on the server while the app runs. It then expects
 * the live state to be Expired while the stored token survives.
 */
package icu.thesauna.modrinthmobile.ui.account

import android.content.Context
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.TestApp
import icu.thesauna.modrinthmobile.core.auth.AuthManager
import icu.thesauna.modrinthmobile.core.auth.AuthMethod
import icu.thesauna.modrinthmobile.core.auth.AuthState
import icu.thesauna.modrinthmobile.core.secure.SecureBlobStore
import icu.thesauna.modrinthmobile.stubs.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The account screen, opened from the navigation bar, and how a session ends. */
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

    @get:Rule
    val launcher = TestApp.Launcher()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun text(id: Int) = context.getString(id)

    /**
     * Polls for up to ten seconds until at least one node has this text, and throws on timeout.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Adding isSelectable() limits the match to selectable nodes, so a non-selectable node with
     * the same label isn't the one clicked.
     */
    private fun openAccount() = compose.onNode(hasText(text(R.string.nav_account)) and isSelectable()).performClick()

    @Test
    fun signingOutEndsTheSessionAndTheNextCreatorSeesOnlyTheirOwnData() {
        TestApp.signIn()
        launcher.launch()
        openAccount()
        waitFor("@" + StandIn.USERNAME)
        // account_projects is formatted with 3, the first user's project count the screen must
        // show.
        waitFor(context.getString(R.string.account_projects, 3))

        compose.onNodeWithText(text(R.string.common_sign_out)).performClick()
        waitFor(text(R.string.auth_sign_in_modrinth))
        // Signing out must leave AuthState.Unauthenticated, not Expired.
        assertEquals(AuthState.Unauthenticated, TestApp.container.authManager.state.value)

        compose.onNodeWithText(text(R.string.auth_token_label)).performTextInput(StandIn.OTHER_CREATOR_TOKEN)
        compose.onNodeWithText(text(R.string.auth_token_sign_in)).performClick()
        waitFor(text(R.string.nav_account))
        openAccount()
        waitFor("@" + StandIn.OTHER_USERNAME)
        waitFor(context.getString(R.string.account_projects, 1))
    }

    @Test
    fun aTokenRevokedWhileTheAppRunsEndsTheSessionAndStaysStored() {
        TestApp.signIn(StandIn.REVOCABLE_TOKEN)
        launcher.launch()
        waitFor("Steam Vents")

        // After the server revokes the token, the test opens Account and expects the sign-in
        // screen.
        StandIn.ensureStarted().revoke(StandIn.REVOCABLE_TOKEN)
        openAccount()
        waitFor(text(R.string.auth_sign_in_modrinth))
        assertEquals(AuthState.Expired, TestApp.container.authManager.state.value)
        // A new AuthManager over a new SecureBlobStore reads storage directly. Loading the revoked
        // token as Authenticated shows it stayed stored even though the running session is
        // Expired.
        val reloaded = runBlocking { AuthManager(SecureBlobStore(context)).apply { loadExistingToken() }.state.value }
        assertEquals(AuthState.Authenticated(StandIn.REVOCABLE_TOKEN, AuthMethod.OAUTH), reloaded)
    }
}
