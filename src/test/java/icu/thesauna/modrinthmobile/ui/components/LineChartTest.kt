/*
 * Renders LineChart with one three-point series on a bare ComponentActivity inside ModrinthTheme,
 * then sends touch input to the node found by its content description. A drag past touch slop must
 * show the nearest point's value as text, and lifting the finger must remove it.
 */
package icu.thesauna.modrinthmobile.ui.components

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import icu.thesauna.modrinthmobile.ui.theme.ModrinthTheme
import icu.thesauna.modrinthmobile.ui.theme.ThemeMode
import icu.thesauna.modrinthmobile.ui.theme.ThemeStyle
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A plain Application: the chart needs nothing of the app's start-up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LineChartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Dragging over the chart picks the nearest point and shows its value until the finger lifts. */
    @Test
    fun dragSelectsTheNearestPoint() {
        // setup() moves the activity through its start-up so setContent has a window. The empty
        // compose rule then finds this content.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            ModrinthTheme(ThemeStyle.MODRINTH_MOBILE, ThemeMode.LIGHT) {
                LineChart(
                    listOf(
                        ChartSeries(
                            "Downloads",
                            Color.Green,
                            listOf(ChartPoint("Mon", 10L), ChartPoint("Tue", 25L), ChartPoint("Wed", 30L)),
                        ),
                    ),
                )
            }
        }
        // The description names the first series' label and the series count.
        val chart = compose.onNodeWithContentDescription("Line chart for Downloads, 1 series")
        chart.performTouchInput {
            // Touching down at 0.62 of the width must end up on Tue, whose value 25 is asserted
            // below.
            down(Offset(width * 0.62f, centerY))
            // Moving right by touchSlop plus 8 pixels takes the gesture past the slop so it counts
            // as a drag; the nearest point after the move must still be Tue.
            moveBy(Offset(viewConfiguration.touchSlop + 8f, 0f))
        }
        compose.onNodeWithText("25").assertExists()
        chart.performTouchInput { up() }
        // After up() the value text must disappear, so the selection lasts only while the finger
        // is down.
        compose.onNodeWithText("25").assertDoesNotExist()
    }
}
