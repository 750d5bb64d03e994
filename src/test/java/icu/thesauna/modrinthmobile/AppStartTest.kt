/*
 * Checks start-up against StandIn. A token stored through the app's AuthManager is read back by a
 * fresh AuthManager over a new SecureBlobStore, as it would be after a restart. The app's
 * repository then loads the signed-in user's projects.
 */
package icu.thesauna.modrinthmobile

import androidx.test.core.app.ApplicationProvider
import icu.thesauna.modrinthmobile.core.auth.AuthManager
import icu.thesauna.modrinthmobile.core.auth.AuthMethod
import icu.thesauna.modrinthmobile.core.auth.AuthState
import icu.thesauna.modrinthmobile.core.secure.SecureBlobStore
import icu.thesauna.modrinthmobile.stubs.StandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app starts against the stand-in, keeps a token across a restart and reads the user's data. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun endpoints() = TestApp.prepare()
    }

    @Test
    fun storedTokenSignsInAndProjectsLoad() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<ModrinthApplication>()
        app.container.authManager.storeToken(StandIn.FULL_TOKEN, AuthMethod.OAUTH)

        // The second AuthManager shares only the storage with the app's own, so its state proves
        // the token was persisted and not just held in memory.
        val restarted = AuthManager(SecureBlobStore(app))
        restarted.loadExistingToken()
        assertEquals(AuthState.Authenticated(StandIn.FULL_TOKEN, AuthMethod.OAUTH), restarted.state.first())

        val projects = app.container.repository.getUserProjects().getOrThrow()
        // Sorting by downloads fixes an order, so the comparison does not depend on the order in
        // which the response lists the projects.
        assertEquals(
            listOf(StandIn.PROJECT_STEAM_VENTS, StandIn.PROJECT_BIRCH_SAUNA, StandIn.PROJECT_LOYLY_SHADERS),
            projects.value.sortedByDescending { it.downloads }.map { it.id },
        )
    }
}
