package icu.thesauna.modrinthmobile

import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import icu.thesauna.modrinthmobile.core.AppContainer
import icu.thesauna.modrinthmobile.core.auth.AuthMethod
import icu.thesauna.modrinthmobile.stubs.FakeAndroidKeyStore
import icu.thesauna.modrinthmobile.stubs.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource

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

    /**
     * A first run's state: no settings and no session. The DataStores live in top-level delegates,
     * so within one test JVM every Application gets the same instances, and what one test stored
     * is still there for the next; call this first where that matters.
     */
    fun reset() = runBlocking {
        container.settingsRepository.dataStore.edit { it.clear() }
        container.authManager.signOut()
    }

    /** Stores [token] as the app's session and answers the first-run wizard, as a returning user has. */
    fun signIn(token: String = StandIn.FULL_TOKEN) = runBlocking {
        container.authManager.storeToken(token, AuthMethod.OAUTH)
        container.settingsRepository.setTelemetryConsentAnswered(true)
    }

    /**
     * Launches MainActivity for one test and closes it after. An activity left open outlives its
     * test, and a sign-in screen in it would take a later test's OAuth redirect.
     */
    class Launcher : ExternalResource() {
        private var scenario: ActivityScenario<MainActivity>? = null

        fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { scenario = it }

        override fun after() {
            scenario?.close()
        }
    }
}
