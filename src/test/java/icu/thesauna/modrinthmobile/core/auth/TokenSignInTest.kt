package icu.thesauna.modrinthmobile.core.auth

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import icu.thesauna.modrinthmobile.ModrinthApplication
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Signing in with a pasted personal token, and the OAuth code exchange with a client secret. */
@RunWith(RobolectricTestRunner::class)
class TokenSignInTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun endpoints() = TestApp.prepare()
    }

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
        val model = AuthViewModel(container.authManager, container.oAuthClient, container.repository)
        model.tokenPasted(token)
        val deadline = System.currentTimeMillis() + 10_000
        while (model.uiState.value.verifying) {
            check(System.currentTimeMillis() < deadline) { "token check did not finish" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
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

    @Test
    fun codeExchangeWithStoredClientSecretGivesToken() = runBlocking {
        container.authManager.storeClientSecret(StandIn.OAUTH_CLIENT_SECRET)

        val result = container.oAuthClient.exchangeCode(StandIn.OAUTH_CODE, StandIn.OAUTH_CLIENT_ID, StandIn.REDIRECT_URI)

        assertEquals(OAuthResult.Success(StandIn.OAUTH_TOKEN), result)
    }

    @Test
    fun codeExchangeWithWrongClientSecretIsRejectedAsInvalidClient() = runBlocking {
        container.authManager.storeClientSecret("notTheSecret")

        val result = container.oAuthClient.exchangeCode(StandIn.OAUTH_CODE, StandIn.OAUTH_CLIENT_ID, StandIn.REDIRECT_URI)

        assertEquals("invalid_client", (result as OAuthResult.Error).errorCode)
    }
}
