/*
 * Drives the Earnings screen inside a Robolectric MainActivity. Each test resets the app, stores a
 * display currency, signs in and taps the Earnings tab, then waits for text built from the
 * server's data file. One test checks the converted balance and its dated rate note. The other
 * checks that picking the 7-day chip redraws the chart with a new first x label. Expected strings
 * are formatted from the activity's own resources, so they match what the screen renders.
 */
package icu.thesauna.modrinthmobile.ui.earnings

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import icu.thesauna.modrinthmobile.MainActivity
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.TestApp
import icu.thesauna.modrinthmobile.core.util.toChartLabel
import icu.thesauna.modrinthmobile.domain.model.DisplayCurrency
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Earnings route as the bottom bar opens it, against the API and currency stand-ins. */
// A tall screen holds every card, so nothing needs scrolling into view.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class EarningsScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = TestApp.prepare()

        /**
         * One day in milliseconds, used to step back from now to the first day of a chart window.
         */
        private const val DAY_MS = 86_400_000L
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Formats a string resource through the running activity, so the format arguments are filled
     * in the same way the screen fills them.
     */
    private fun text(id: Int, vararg args: Any) = compose.activity.getString(id, *args)

    /**
     * Polls for up to 10 seconds until at least one node carries this exact text, because the data
     * arrives asynchronously after navigation.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The app is reset first so choices left by other tests are cleared, and the currency is
     * stored before the Earnings tab is opened.
     */
    private fun openEarnings(currency: DisplayCurrency) {
        TestApp.reset()
        runBlocking { TestApp.container.settingsRepository.setCurrency(currency) }
        TestApp.signIn()
        // isSelectable narrows the match to the navigation bar item, not other nodes that share
        // its label.
        compose.onNode(hasText(text(R.string.nav_earnings)) and isSelectable()).performClick()
    }

    @Test
    fun theBalanceShowsInTheChosenCurrencyWithTheRateItWasConvertedAt() {
        openEarnings(DisplayCurrency.EUR)
        // The stand-in's 152.37 USD at its 0.9187 EUR to the dollar, dated the day before.
        waitForText("≈ €139.98")
        // The note's date is yesterday in UTC, matching the server's rate table, which is dated
        // one day back.
        val asOf = LocalDate.now(ZoneOffset.UTC).minusDays(1).toString()
        compose.onNodeWithText(text(R.string.earnings_conversion_note_dated, "0.9187", "EUR", asOf)).assertExists()
        compose.onNodeWithText("€16.91").assertExists()
    }

    @Test
    fun choosingAnotherPeriodReloadsTheChartForIt() {
        openEarnings(DisplayCurrency.USD)
        // The chart's first x label is the start of its window.
        val now = System.currentTimeMillis()
        // Both labels come from one clock reading, and each is formatted for its own window length
        // in days.
        val monthStart = (now - 30 * DAY_MS).toChartLabel(30)
        val weekStart = (now - 7 * DAY_MS).toChartLabel(7)
        waitForText(monthStart)
        // Tapping the 7-day chip makes the chart reload, and the wait passes once the new window's
        // first label appears.
        compose.onNodeWithText(text(R.string.earnings_period_7d)).performClick()
        waitForText(weekStart)
        // The 30-day start label must be gone, which shows that the chart was replaced rather than
        // added to.
        compose.onNodeWithText(monthStart).assertDoesNotExist()
    }
}
