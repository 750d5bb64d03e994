package icu.thesauna.modrinthmobile.core.auth

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import icu.thesauna.modrinthmobile.MainActivity
import icu.thesauna.modrinthmobile.MainActivityViewModelFactory
import icu.thesauna.modrinthmobile.ModrinthApplication
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.TestApp
import icu.thesauna.modrinthmobile.core.secure.SecureBlobStore
import icu.thesauna.modrinthmobile.core.secure.tokenStore
import icu.thesauna.modrinthmobile.stubs.StandIn
import icu.thesauna.modrinthmobile.ui.auth.AuthError
import icu.thesauna.modrinthmobile.ui.auth.AuthViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Signing in with a pasted personal token, and the direct OAuth sign-in with a client secret. */
@RunWith(RobolectricTestRunner::class)
class TokenSignInTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun endpoints() {
            TestApp.prepare()
            // No relay: sign-in goes to Modrinth's authorize page and the code exchange.
            System.setProperty("modrinth.relay.url", "")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val launcher = TestApp.Launcher()

    private val app = ApplicationProvider.getApplicationContext<ModrinthApplication>()
    private val container get() = app.container

    /**
     * Signed out, so no session token replaces the one checked or the client secret sent. The
     * app's DataStores outlive a test in Robolectric, so a token stored by another test may load.
     */
    @Before
    fun signedOut() = runBlocking {
        container.authManager.state.first { it != AuthState.Loading }
        container.authManager.signOut()
    }

    private fun pasted(token: String): AuthViewModel {
        // In a store that is cleared below: a model left running would take a later test's redirect.
        val store = ViewModelStore()
        val model = ViewModelProvider(store, MainActivityViewModelFactory(container, 0))[AuthViewModel::class.java]
        model.tokenPasted(token)
        val deadline = System.currentTimeMillis() + 10_000
        while (model.uiState.value.verifying) {
            check(System.currentTimeMillis() < deadline) { "token check did not finish" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        store.clear()
        return model
    }

    private fun reloaded(): AuthState = runBlocking {
        AuthManager(SecureBlobStore(app)).apply { loadExistingToken() }.state.value
    }

    @Test
    fun acceptedTokenIsStoredEncryptedAndLoadedAfterRestart() {
        pasted(StandIn.FULL_TOKEN)

        assertEquals(AuthState.Authenticated(StandIn.FULL_TOKEN, AuthMethod.OAUTH), reloaded())
        val stored = runBlocking { app.tokenStore.data.first().asMap().values.joinToString() }
        assertFalse(stored.contains(StandIn.FULL_TOKEN))
    }

    @Test
    fun rejectedTokenIsNotStored() {
        val model = pasted("mrp_notAKnownToken0000000000000000000000")

        assertEquals(AuthError.TokenRejected, model.uiState.value.error)
        assertEquals(AuthState.Unauthenticated, reloaded())
    }

    /**
     * With no relay, sign-in opens Modrinth's authorize page and exchanges the code that the
     * redirect brings back. A rejected client secret (a stored one outlives the app here, so the
     * test stores a wrong one first) brings up the secret form; the right one then signs in.
     */
    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun directSignInWithARejectedSecretAsksForItThenExchangesTheCode() {
        runBlocking {
            container.authManager.storeClientSecret("notTheSecret")
            container.settingsRepository.setTelemetryConsentAnswered(true)
        }
        val scenario = launcher.launch()
        compose.onNodeWithText(app.getString(R.string.auth_sign_in_modrinth)).performClick()
        redirectFromAuthorizePage(scenario)
        waitFor(app.getString(R.string.auth_error_client))

        compose.onNodeWithText(app.getString(R.string.auth_client_secret)).performTextInput(StandIn.OAUTH_CLIENT_SECRET)
        compose.onNodeWithText(app.getString(R.string.auth_verify)).performClick()
        redirectFromAuthorizePage(scenario)
        waitFor(app.getString(R.string.nav_projects))
        assertEquals(AuthState.Authenticated(StandIn.OAUTH_TOKEN, AuthMethod.OAUTH), container.authManager.state.value)
    }

    /** Reads the authorize page the app opened and hands the app the redirect with a code and its state. */
    private fun redirectFromAuthorizePage(scenario: ActivityScenario<MainActivity>) {
        // The main looper runs with each check, so the sign-in's coroutines can reach the browser.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle().let { shadowOf(app).peekNextStartedActivity() != null } }
        val authorize = shadowOf(app).nextStartedActivity.data!!
        assertEquals(StandIn.OAUTH_CLIENT_ID, authorize.getQueryParameter("client_id"))
        val redirect = StandIn.REDIRECT_URI + "?code=" + StandIn.OAUTH_CODE + "&state=" + authorize.getQueryParameter("state")
        scenario.onActivity {
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        }
    }

    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
}
