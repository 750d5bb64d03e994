package icu.thesauna.modrinthmobile.data.repository

import androidx.test.core.app.ApplicationProvider
import icu.thesauna.modrinthmobile.ModrinthApplication
import icu.thesauna.modrinthmobile.core.auth.AuthMethod
import icu.thesauna.modrinthmobile.stubs.FakeAndroidKeyStore
import icu.thesauna.modrinthmobile.stubs.LabrinthStandIn
import icu.thesauna.modrinthmobile.stubs.StandIn
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** With the server gone, the repository serves what it cached, marked stale once past its TTL. */
@RunWith(RobolectricTestRunner::class)
class OfflineCacheTest {
    companion object {
        /** A server of this class's own, so stopping it leaves the shared one running. */
        private lateinit var server: LabrinthStandIn

        @JvmStatic
        @BeforeClass
        fun endpoints() {
            FakeAndroidKeyStore.install()
            server = LabrinthStandIn.start()
            StandIn.pointAt(server)
        }

        /** Points the endpoint settings back at the shared server for the classes that follow. */
        @JvmStatic
        @AfterClass
        fun sharedEndpoints() {
            StandIn.ensureStarted()
        }
    }

    private val app = ApplicationProvider.getApplicationContext<ModrinthApplication>()

    @Test
    fun cachedProjectsAreServedStaleWhenTheServerIsDown() = runBlocking {
        val repository = app.container.repository
        app.container.authManager.storeToken(StandIn.FULL_TOKEN, AuthMethod.OAUTH)
        val fresh = repository.getUserProjects().getOrThrow()
        server.stop()
        val tenMinutesAgo = System.currentTimeMillis() - 600_000L
        File(app.cacheDir, "api_cache").listFiles()!!.forEach { it.setLastModified(tenMinutesAgo) }

        val cached = repository.getUserProjects().getOrThrow()

        assertTrue(cached.fromCache && cached.stale)
        assertEquals(fresh.value.map { it.id }, cached.value.map { it.id })
    }
}
