/*
 * Opens Projects from the navigation bar and checks four things: sorting, a project's version
 * list, the changelog toggle on a version row, and the jump to Analytics. openProjects waits until
 * each awaited text appears exactly once. That tells the list's rows apart from Home's copies
 * while Home is still fading out. Row order is read from each title's vertical position on screen,
 * so the assertions compare the order the user sees, not the data's order.
 */
package icu.thesauna.modrinthmobile.ui.projects

import android.content.Context
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.TestApp
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The project list and a project's detail, reached through the app's navigation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ProjectsScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = TestApp.prepare()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val launcher = TestApp.Launcher()

    /**
     * The titles in the list's starting order, which the first assertion expects to find from top
     * to bottom.
     */
    private val titles = listOf("Steam Vents", "Birch Sauna", "Loyly Shaders")

    /** Signs in, starts the app and opens Projects from the navigation bar. */
    private fun openProjects() {
        TestApp.signIn()
        launcher.launch()
        val label = ApplicationProvider.getApplicationContext<Context>().getString(R.string.nav_projects)
        // isSelectable restricts the match to the navigation item for Projects.
        compose.onNode(hasText(label) and isSelectable()).performClick()
        // Home, fading out, lists the projects too; wait until only the list's rows are left.
        waitFor(ProjectSort.NAME.name)
        waitFor("Loyly Shaders")
    }

    /** Waits until [text] stands on the screen exactly once. */
    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size == 1 }

    /**
     * Sorts the known titles by each row's top edge; onNodeWithText fails if a title shows more
     * than once.
     */
    private fun rowOrder() = titles.sortedBy { compose.onNodeWithText(it).getUnclippedBoundsInRoot().top.value }

    @Test
    fun aSortChipReordersTheList() {
        openProjects()
        assertEquals(titles, rowOrder())
        // hasClickAction picks the chip itself out of all nodes with that text; after the tap, the
        // rows must fall into alphabetical order.
        compose.onNode(hasText(ProjectSort.NAME.name) and hasClickAction()).performClick()
        assertEquals(listOf("Birch Sauna", "Loyly Shaders", "Steam Vents"), rowOrder())
    }

    @Test
    fun aRowOpensTheProjectWithItsVersions() {
        openProjects()
        compose.onNodeWithText("Birch Sauna").performClick()
        // The version list loads after the detail screen opens, so one version title is awaited
        // before the others are checked without waiting.
        waitFor("Birch Sauna 1.2 alpha")
        compose.onNodeWithText("Birch Sauna 1.1").assertExists()
        compose.onNodeWithText("Birch Sauna 1.0").assertExists()
    }

    @Test
    fun tappingAVersionOpensAndClosesItsChangelog() {
        openProjects()
        compose.onNodeWithText("Birch Sauna").performClick()
        waitFor("Birch Sauna 1.1")
        // The changelog text stays hidden until its version row is tapped, and a second tap on the
        // same row hides it again.
        compose.onNodeWithText("Benches and a stove.").assertDoesNotExist()
        compose.onNodeWithText("Birch Sauna 1.1").performClick()
        compose.onNodeWithText("Benches and a stove.").assertExists()
        compose.onNodeWithText("Birch Sauna 1.1").performClick()
        compose.onNodeWithText("Benches and a stove.").assertDoesNotExist()
    }

    @Test
    fun theDetailsAnalyticsButtonOpensAnalytics() {
        openProjects()
        compose.onNodeWithText("Birch Sauna").performClick()
        waitFor("Birch Sauna 1.1")
        // The same label belongs both to the navigation item and to the details screen's button.
        val analytics = hasText(ApplicationProvider.getApplicationContext<Context>().getString(R.string.nav_analytics))
        // The details screen's button is the node with that label that is not selectable, unlike
        // the navigation item.
        compose.onNode(analytics and !isSelectable()).performClick()
        // The jump has worked once the Analytics navigation item becomes selected.
        compose.waitUntil(10_000) { compose.onAllNodes(analytics and isSelected()).fetchSemanticsNodes().isNotEmpty() }
    }
}
