/*
 * Signs in by storing a StandIn token with AuthManager, then calls the container's repository and
 * checks the parsed results. The two tokens pick the two analytics paths: FULL_TOKEN yields
 * AnalyticsResult.Real and NO_ANALYTICS_TOKEN yields Derived with MISSING_ANALYTICS_SCOPE. The
 * balance test joins the repository, the exchange-rate repository and Money.amountFor.
 */
package icu.thesauna.modrinthmobile.data.repository

import androidx.test.core.app.ApplicationProvider
import icu.thesauna.modrinthmobile.ModrinthApplication
import icu.thesauna.modrinthmobile.TestApp
import icu.thesauna.modrinthmobile.core.auth.AuthMethod
import icu.thesauna.modrinthmobile.core.util.Money
import icu.thesauna.modrinthmobile.domain.model.AnalyticsFallbackReason
import icu.thesauna.modrinthmobile.domain.model.AnalyticsResult
import icu.thesauna.modrinthmobile.domain.model.DisplayCurrency
import icu.thesauna.modrinthmobile.domain.model.MoneyState
import icu.thesauna.modrinthmobile.stubs.StandIn
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Reads through the repository against the stand-in, and the analytics fallback. */
@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun endpoints() = TestApp.prepare()
    }

    private val app = ApplicationProvider.getApplicationContext<ModrinthApplication>()
    /**
     * A getter, so each use reads app.container again instead of keeping the first instance.
     */
    private val container get() = app.container

    /**
     * runBlocking makes storeToken finish before the request that follows it.
     */
    private fun signIn(token: String) = runBlocking { container.authManager.storeToken(token, AuthMethod.OAUTH) }

    @Test
    fun analyticsComeFromTheAnalyticsQuery() = runBlocking {
        signIn(StandIn.FULL_TOKEN)

        // getOrThrow rethrows a failed result, so a request error fails the test with its own
        // exception.
        val result = container.repository.getAnalytics(30, StandIn.PROJECT_STEAM_VENTS).getOrThrow().value

        // If the fallback was taken instead, this cast fails the test with a ClassCastException.
        val real = (result as AnalyticsResult.Real).data
        assertEquals(12, real.buckets.size)
        assertTrue(real.totalDownloads > 0)
        assertEquals(StandIn.PROJECT_STEAM_VENTS, real.projects.getValue(StandIn.PROJECT_STEAM_VENTS).id)
    }

    @Test
    fun analyticsFallBackToTheDerivedViewWithoutTheScope() = runBlocking {
        signIn(StandIn.NO_ANALYTICS_TOKEN)

        val result = container.repository.getAnalytics(30, StandIn.PROJECT_STEAM_VENTS).getOrThrow().value

        assertEquals(AnalyticsFallbackReason.MISSING_ANALYTICS_SCOPE, (result as AnalyticsResult.Derived).reason)
    }

    @Test
    fun projectPageDataLoads() = runBlocking {
        signIn(StandIn.FULL_TOKEN)
        val repository = container.repository

        assertEquals("Steam Vents", repository.getProject(StandIn.PROJECT_STEAM_VENTS).getOrThrow().value.title)
        assertTrue(repository.getProjectVersions(StandIn.PROJECT_STEAM_VENTS).getOrThrow().value.isNotEmpty())
        assertTrue(repository.getProjectMembers(StandIn.PROJECT_STEAM_VENTS).getOrThrow().value.any { it.userId == StandIn.USER_ID })
        // The dependencies must be exactly this one project and nothing more.
        assertEquals(
            listOf(StandIn.PROJECT_LOADER_TOOLKIT),
            repository.getProjectDependencies(StandIn.PROJECT_STEAM_VENTS).getOrThrow().value.map { it.id },
        )
    }

    @Test
    fun balanceIsShownInTheDisplayCurrency() = runBlocking {
        signIn(StandIn.FULL_TOKEN)

        val balance = container.repository.getBalance().getOrThrow()
        val rate = container.exchangeRateRepository.rateFor("EUR")!!.rate
        // The amount must equal the available balance times rate.rate within 1e-9, allowing for
        // floating-point rounding; for example, 10.0 available at 0.9 must give 9.0.
        val money = Money.amountFor(balance.available, MoneyState(DisplayCurrency.EUR, rate), Locale.US)

        assertEquals("EUR", money.currencyCode)
        assertEquals(balance.available * rate.rate, money.amount, 1e-9)
    }
}
