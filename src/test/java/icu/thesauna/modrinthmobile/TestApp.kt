package icu.thesauna.modrinthmobile

import androidx.test.core.app.ApplicationProvider
import icu.thesauna.modrinthmobile.core.AppContainer
import icu.thesauna.modrinthmobile.core.auth.AuthMethod
import icu.thesauna.modrinthmobile.stubs.FakeAndroidKeyStore
import icu.thesauna.modrinthmobile.stubs.StandIn
import kotlinx.coroutines.runBlocking

/**
 * What every app test does before Robolectric creates ModrinthApplication (call [prepare] from a
 * @BeforeClass): the API stand-in and the key store that Robolectric lacks.
 */
object TestApp {
    fun prepare() {
        StandIn.ensureStarted()
        FakeAndroidKeyStore.install()
    }

    val container: AppContainer
        get() = ApplicationProvider.getApplicationContext<ModrinthApplication>().container

    /** Stores [token] as the app's session and answers the first-run wizard, as a returning user has. */
    fun signIn(token: String = StandIn.FULL_TOKEN) = runBlocking {
        container.authManager.storeToken(token, AuthMethod.OAUTH)
        container.settingsRepository.setTelemetryConsentAnswered(true)
    }
}
