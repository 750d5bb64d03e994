package icu.thesauna.modrinthmobile.ui.components

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import icu.thesauna.modrinthmobile.ui.theme.ModrinthTheme
import icu.thesauna.modrinthmobile.ui.theme.ThemeMode
import icu.thesauna.modrinthmobile.ui.theme.ThemeStyle
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A plain Application: the wizard needs nothing of the app's start-up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SetupWizardDialogTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Finish reports the two answers as (crash reporting, analytics), the order MainActivity reads. */
    @Test
    fun finishHandsOnTheConsentAnswersInCallerOrder() {
        var answers: Pair<Boolean, Boolean>? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            ModrinthTheme(ThemeStyle.MODRINTH_MOBILE, ThemeMode.LIGHT) {
                SetupWizardDialog(
                    themeStyle = ThemeStyle.MODRINTH_MOBILE,
                    themeMode = ThemeMode.SYSTEM,
                    onSelectStyle = {},
                    onSelectMode = {},
                    onFinished = { crashReporting, analytics -> answers = crashReporting to analytics },
                )
            }
        }
        compose.onNodeWithText("Next").performScrollTo().performClick()
        // The dialog scrolls on the small test screen. The first switch is usage analytics; crash
        // reports stay off.
        compose.onAllNodes(isToggleable()).onFirst().performScrollTo().performClick()
        compose.onNodeWithText("Finish").performScrollTo().performClick()
        assertEquals(false to true, answers)
    }
}
