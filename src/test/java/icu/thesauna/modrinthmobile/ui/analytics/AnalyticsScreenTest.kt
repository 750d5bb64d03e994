/*
 * Lets the compose rule launch MainActivity, then in each test resets, signs in with a given
 * StandIn token and clicks the Analytics navigation item. With FULL_TOKEN, picking the 30-day
 * period must show that period's live notice and two totals. With NO_ANALYTICS_TOKEN, the derived
 * view and its reason must appear with no live notice.
 */
package icu.thesauna.modrinthmobile.ui.analytics

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import icu.thesauna.modrinthmobile.MainActivity
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.TestApp
import icu.thesauna.modrinthmobile.domain.model.AnalyticsPeriod
import icu.thesauna.modrinthmobile.stubs.StandIn
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Analytics route as the bottom bar opens it, against the API stand-in. */
// A tall screen holds every card, so nothing needs scrolling into view.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class AnalyticsScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = TestApp.prepare()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Formats the resource with the same arguments the screen uses, so the text matches exactly.
     */
    private fun text(id: Int, vararg args: Any) = compose.activity.getString(id, *args)

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun openAnalytics(token: String) {
        // Reset and sign-in happen after the rule has started the activity; the click then opens
        // Analytics under the new session.
        TestApp.reset()
        TestApp.signIn(token)
        compose.onNode(hasText(text(R.string.nav_analytics)) and isSelectable()).performClick()
    }

    @Test
    fun aPeriodShowsTheStandInsTotalsForIt() {
        openAnalytics(StandIn.FULL_TOKEN)
        val month = AnalyticsPeriod.THIRTY_DAYS.displayName
        // Clicking the period's display name picks it. Waiting for the live notice with that name
        // makes sure the data is shown before the totals are checked.
        compose.onNodeWithText(month).performClick()
        waitForText(text(R.string.analytics_live_notice, month))
        // The stand-in's points of the last 30 days, over the user's three projects.
        compose.onNodeWithText("1,539").assertExists()
        compose.onNodeWithText("5,840").assertExists()
    }

    @Test
    fun aTokenWithoutTheAnalyticsScopeGetsTheDerivedViewAndSaysWhy() {
        openAnalytics(StandIn.NO_ANALYTICS_TOKEN)
        waitForText(text(R.string.analytics_derived_missing_scope))
        compose.onNodeWithText(text(R.string.analytics_derived_title)).assertExists()
        // The live notice, checked here with the ALL_TIME name, must be absent on the derived
        // view.
        compose.onNodeWithText(text(R.string.analytics_live_notice, AnalyticsPeriod.ALL_TIME.displayName))
            .assertDoesNotExist()
    }
}
