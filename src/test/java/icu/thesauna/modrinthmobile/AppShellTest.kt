/*
 * Drives MainActivity under Robolectric through the shell's visible paths. These are the first-run
 * wizard storing its two telemetry answers, choosing a primary destination, losing and regaining
 * the bar on a project's detail screen, a host built with another content kind opening on home,
 * and the bar becoming a rail on a wide screen. Each test first sets the shared app state it needs
 * through TestApp, because stored settings and sessions outlive a test. Config qualifiers set the
 * screen size that decides bar or rail, and layout is checked by comparing node bounds.
 */
package icu.thesauna.modrinthmobile

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.compose.rememberNavController
import androidx.test.espresso.Espresso
import icu.thesauna.modrinthmobile.ui.navigation.PRIMARY_DESTINATIONS
import icu.thesauna.modrinthmobile.ui.navigation.labelRes
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app shell as MainActivity starts it: first-run wizard, rail or bar, top-level navigation. */
@RunWith(RobolectricTestRunner::class)
class AppShellTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = TestApp.prepare()
    }

    /**
     * createAndroidComposeRule launches MainActivity before each test body runs, so the reset and
     * sign-in calls below change state that the running shell is already observing.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Labels come from the activity's resources, so the assertions match whatever text the app
     * actually shows.
     */
    private fun text(id: Int) = compose.activity.getString(id)

    /**
     * isSelectable narrows the text match to navigation items, which expose a selected state;
     * other nodes with the same text are ignored.
     */
    private fun navItem(label: String) = compose.onNode(hasText(label) and isSelectable())

    @Test
    fun firstRunWizardStoresBothAnswersAndLeavesTheSignInScreen() {
        // Clears what earlier tests stored; an already answered consent would keep the wizard from
        // appearing.
        TestApp.reset()
        val settings = TestApp.container.settingsRepository
        // The wizard appears once the unanswered consent is read from storage.
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text(R.string.wizard_next)).fetchSemanticsNodes().isNotEmpty() }
        // Each button is scrolled into view first, since performClick needs it on screen inside
        // the wizard's scrollable content.
        compose.onNodeWithText(text(R.string.wizard_next)).performScrollTo().performClick()
        // The first switch is usage analytics; crash reports stay off.
        compose.onAllNodes(isToggleable()).onFirst().performScrollTo().performClick()
        compose.onNodeWithText(text(R.string.wizard_finish)).performScrollTo().performClick()
        // Finishing saves asynchronously, so the consent flag is polled before the settings are
        // read; reading at once could return the old values.
        compose.waitUntil(5_000) { runBlocking { settings.telemetryConsentAnswered.first() } }
        val stored = runBlocking { settings.settings.first() }
        assertFalse(stored.crashReportingEnabled)
        assertTrue(stored.analyticsEnabled)
        compose.onNodeWithText(text(R.string.wizard_finish)).assertDoesNotExist()
        // A first run has no session, so the sign-in screen stands behind the wizard.
        compose.onNodeWithText(text(R.string.auth_sign_in_modrinth)).assertExists()
    }

    @Test
    fun choosingADestinationNavigatesToItsRoute() {
        TestApp.signIn()
        val projects = navItem(text(R.string.nav_projects))
        projects.performClick()
        projects.assertIsSelected()
        // A bottom bar: the items stand side by side.
        val tops = PRIMARY_DESTINATIONS.map { navItem(text(it.labelRes())).getUnclippedBoundsInRoot().top }
        // One distinct top edge means every item shares a row; a rail would give a different top
        // for each item.
        assertEquals(1, tops.distinct().size)
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun projectDetailHasNoBarAndBackOnProjectsTheBarReturns() {
        TestApp.signIn()
        navItem(text(R.string.nav_projects)).performClick()
        // This waits for exactly one match because onNodeWithText fails when more than one node
        // carries the text.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Birch Sauna").fetchSemanticsNodes().size == 1 }
        compose.onNodeWithText("Birch Sauna").performClick()
        // Waits for the text Birch Sauna 1.1, which appears once the opened screen has loaded.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Birch Sauna 1.1").fetchSemanticsNodes().isNotEmpty() }
        // While the detail screen is open, no navigation item exists at all.
        PRIMARY_DESTINATIONS.forEach { navItem(text(it.labelRes())).assertDoesNotExist() }

        // Back returns to the projects list, where the bar is shown again with Projects still
        // selected.
        Espresso.pressBack()
        navItem(text(R.string.nav_projects)).assertIsSelected()
    }

    @Test
    fun theFadingHostOfAnotherContentKindStartsOnHome() {
        TestApp.reset()
        TestApp.signIn()
        // setContent replaces the activity's content with a freshly built host and must run on the
        // UI thread.
        compose.runOnUiThread {
            compose.activity.setContent { MainActivityContentLambda(TestApp.container, rememberNavController(), {}, 1)() }
        }
        // The test passes once this text from the home screen appears, which shows the new host
        // started there.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("13,740").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    @Config(qualifiers = "w900dp-h600dp")
    fun aWideScreenGetsARailInsteadOfTheBar() {
        TestApp.signIn()
        val bounds = PRIMARY_DESTINATIONS.map { navItem(text(it.labelRes())).getUnclippedBoundsInRoot() }
        // A rail stacks its items: they all share one left edge, and each top lies strictly below
        // the one before, in PRIMARY_DESTINATIONS order.
        assertEquals(1, bounds.map { it.left }.distinct().size)
        assertTrue(bounds.zipWithNext().all { (above, below) -> below.top > above.top })
    }
}
