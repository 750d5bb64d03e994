/*
 * Covers the two sign-in paths on the screen shown while signed out: pasting a token, and the
 * browser flow whose redirect comes back to the running activity. start resets the app, stores the
 * first-run answer and waits for the sign-in screen. Each test checks AuthManager's state after
 * every attempt. The navigation's projects label appearing marks success.
 */
package icu.thesauna.modrinthmobile.ui.auth

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import icu.thesauna.modrinthmobile.MainActivity
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.TestApp
import icu.thesauna.modrinthmobile.core.auth.AuthMethod
import icu.thesauna.modrinthmobile.core.auth.AuthState
import icu.thesauna.modrinthmobile.stubs.StandIn
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Signing in from the sign-in screen the app shows while no session is stored. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class SignInTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = TestApp.prepare()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val launcher = TestApp.Launcher()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun text(id: Int) = app.getString(id)

    /**
     * A getter, so each read sees the state at that moment.
     */
    private val authState get() = TestApp.container.authManager.state.value

    /** Starts the app signed out, with the first-run questions answered. */
    private fun start(): ActivityScenario<MainActivity> {
        TestApp.reset()
        // runBlocking stores the flag before the launch below reads settings.
        runBlocking { TestApp.container.settingsRepository.setTelemetryConsentAnswered(true) }
        return launcher.launch().also { waitFor(text(R.string.auth_sign_in_modrinth)) }
    }

    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aPastedTokenSignsInWhereABlankOrRejectedOneDoesNot() {
        start()
        val field = compose.onNodeWithText(text(R.string.auth_token_label))
        val button = compose.onNodeWithText(text(R.string.auth_token_sign_in))
        // Whitespace alone must leave the sign-in button disabled.
        field.performTextInput("   ")
        button.assertIsNotEnabled()

        // performTextReplacement swaps the field's whole content, so the spaces typed above are
        // gone. The server rejects this token, and the token error must show.
        field.performTextReplacement("mrp_notAKnownToken0000000000000000000000")
        button.performClick()
        waitFor(text(R.string.auth_error_token))
        // A rejected token must leave no Authenticated state behind.
        assertFalse(authState is AuthState.Authenticated)

        field.performTextReplacement(StandIn.FULL_TOKEN)
        button.performClick()
        // The app's navigation replaces the sign-in screen.
        waitFor(text(R.string.nav_projects))
        assertEquals(AuthState.Authenticated(StandIn.FULL_TOKEN, AuthMethod.OAUTH), authState)
    }

    @Test
    fun aRedirectWithTheIssuedStateSignsInAndOneWithAnotherStateDoesNot() {
        val scenario = start()
        compose.onNodeWithText(text(R.string.auth_sign_in_modrinth)).performClick()
        // The browser tab opens the relay's start page; the relay answers with the app's redirect.
        val startPage = shadowOf(app).nextStartedActivity.data.toString()
        val redirect = (URL(startPage).openConnection() as HttpURLConnection).run {
            // Redirects aren't followed, so the Location header with the app's redirect URI can be
            // read.
            instanceFollowRedirects = false
            getHeaderField("Location")
        }
        // state is the value the app issued for this attempt.
        val state = Uri.parse(redirect).getQueryParameter("state")!!

        // Prefixing 0 makes the state differ in an otherwise identical redirect, which must be
        // refused with auth_error_state.
        deliver(scenario, redirect.replace("state=$state", "state=0$state"))
        waitFor(text(R.string.auth_error_state))
        assertFalse(authState is AuthState.Authenticated)

        // The untouched redirect still signs in afterwards, so a refused redirect leaves the
        // issued state usable.
        deliver(scenario, redirect)
        waitFor(text(R.string.nav_projects))
        assertEquals(AuthState.Authenticated(StandIn.OAUTH_TOKEN, AuthMethod.OAUTH), authState)
    }

    /** Hands [uri] to the running activity as the system does with the redirect (singleTask). */
    private fun deliver(scenario: ActivityScenario<MainActivity>, uri: String) = scenario.onActivity {
        // callActivityOnNewIntent hands the intent to onNewIntent of the live activity instead of
        // starting a new one.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }
}
