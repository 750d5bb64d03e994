/*
 * Checks Home in two ways: through the launched UI and through HomeViewModel directly. In the UI,
 * the totals and the top-projects list are read off the screen. In the view model, a late currency
 * quote is fed in after the chosen currency has already changed. The tall screen configuration
 * gives every row real bounds without scrolling. The view-model test drives the main looper by
 * hand, since no compose rule is waiting on it.
 */
package icu.thesauna.modrinthmobile.ui.home

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import icu.thesauna.modrinthmobile.MainActivityViewModelFactory
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.TestApp
import icu.thesauna.modrinthmobile.domain.model.DisplayCurrency
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Home as the app starts on it, signed in against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class HomeScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = TestApp.prepare()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val launcher = TestApp.Launcher()

    @Test
    fun homeShowsTheTotalsAndTheTopProject() {
        // Full counts: a count style stored by another test would outlive it.
        TestApp.reset()
        TestApp.signIn()
        launcher.launch()
        // The heading text is resolved from resources, and its top edge divides Home's rows from
        // anything drawn above it.
        val topProjects = ApplicationProvider.getApplicationContext<Context>().getString(R.string.home_section_top_projects)
        // The stand-in's three projects: 10,602 + 2,834 + 304 downloads; 1,843 + 412 + 57 followers.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("13,740")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("2,312").assertExists()
        // The first row under the heading is the most downloaded project.
        val heading = compose.onNodeWithText(topProjects).fetchSemanticsNode().boundsInRoot.top
        // For each title, this takes its topmost occurrence below the heading, and the title with
        // the smallest such y is the first row; min throws if a title has no node below the
        // heading.
        val firstRow = listOf("Steam Vents", "Birch Sauna", "Loyly Shaders").minBy { title ->
            compose.onAllNodes(hasText(title)).fetchSemanticsNodes()
                .map { it.boundsInRoot.top }.filter { it > heading }.min()
        }
        assertEquals("Steam Vents", firstRow)
    }

    @Test
    fun aQuoteThatLandsAfterTheCurrencyChangedLeavesTheChosenCurrency() {
        TestApp.reset()
        TestApp.signIn()
        runBlocking { TestApp.container.settingsRepository.setCurrency(DisplayCurrency.GBP) }
        val store = ViewModelStore()
        // The view model is built in a private ViewModelStore, outside any activity, so clearing
        // that store at the end tears it down.
        val model = ViewModelProvider(store, MainActivityViewModelFactory(TestApp.container, 1))[HomeViewModel::class.java]
        val deadline = System.currentTimeMillis() + 10_000
        // Polls until the model's rate is quoted in GBP, idling the main looper on each pass so
        // work posted to the main thread runs; it gives up after 10 seconds.
        while (model.money.value.rate?.quote != "GBP") {
            check(System.currentTimeMillis() < deadline) { "no pound rate" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The euro's quote, as a request started before the switch to pounds would finish after it.
        runBlocking { model.quoteRate(DisplayCurrency.EUR) }
        // The currency must still be GBP, even though the EUR quote was the last one to arrive.
        assertEquals(DisplayCurrency.GBP, model.money.value.currency)
        // Clearing the store ends the view model so its work does not outlive the test.
        store.clear()
    }
}
