/*
 * Opens Settings through the account tab and the settings icon, then tests three flows. First,
 * each option is changed on screen, and the stored Settings and the scheduled worker are read
 * back. Second, clear-cache removes the cached current user. Third, revoke asks for confirmation
 * and then returns to the sign-in screen. Because writes land asynchronously, every check against
 * stored state polls inside waitUntil rather than reading once.
 */
package icu.thesauna.modrinthmobile.ui.settings

import android.content.Context
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.TestApp
import icu.thesauna.modrinthmobile.data.repository.Settings
import icu.thesauna.modrinthmobile.domain.model.AnalyticsPeriod
import icu.thesauna.modrinthmobile.domain.model.CountStyle
import icu.thesauna.modrinthmobile.domain.model.DisplayCurrency
import icu.thesauna.modrinthmobile.ui.theme.ThemeMode
import icu.thesauna.modrinthmobile.ui.theme.ThemeStyle
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The settings screen, opened from the account screen as the app offers it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class SettingsScreenTest {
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
     * The application context resolves strings, since the activity is started by the launcher rule
     * rather than by a compose rule.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun text(id: Int) = context.getString(id)

    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Blocks on the first value of the settings flow, which is the current stored state; it is
     * polled until the writes land.
     */
    private fun stored(): Settings = runBlocking { TestApp.container.settingsRepository.settings.first() }

    /**
     * Resets before signing in, so choices stored earlier do not change the starting state.
     */
    private fun openSettings() {
        TestApp.reset()
        TestApp.signIn()
        launcher.launch()
        compose.onNode(hasText(text(R.string.nav_account)) and isSelectable()).performClick()
        compose.onNode(hasContentDescription(text(R.string.nav_settings))).performClick()
        // Waiting on the clear-cache label confirms the settings screen has been drawn before any
        // taps.
        waitFor(text(R.string.settings_clear_cache))
    }

    @Test
    fun eachChangeIsStoredAndReadBack() {
        openSettings()
        compose.onNodeWithText(text(R.string.settings_theme_dark)).performClick()
        compose.onNodeWithText(text(R.string.settings_theme_modrinth_green)).performClick()
        compose.onNodeWithText(text(R.string.settings_count_style_compact)).performClick()
        compose.onNodeWithText(text(R.string.settings_refresh_hourly)).performClick()
        // The first two switches on screen are flipped; the expected Settings holds both of its
        // boolean fields as true, so each must start false after the reset.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Switch))
            .apply { get(0).performClick() }
            .apply { get(1).performClick() }
        // Opens the currency picker, and EUR is then picked inside its dialog.
        compose.onNodeWithText(text(R.string.settings_currency)).performClick()
        compose.onNodeWithText(DisplayCurrency.EUR.code).performClick()
        // The click lands in the dialog's own window, which waitUntil alone does not drain.
        compose.waitForIdle()

        // 60 is the hourly refresh in minutes; the analytics period is never touched on screen, so
        // it keeps THIRTY_DAYS.
        val expected = Settings(ThemeMode.DARK, ThemeStyle.MODRINTH_GREEN, 60, AnalyticsPeriod.THIRTY_DAYS, true, true, DisplayCurrency.EUR, CountStyle.COMPACT)
        // Writes are asynchronous, so the stored settings are polled until the whole object equals
        // the expected one.
        compose.waitUntil(10_000) { stored() == expected }
        // The screen shows what it reads back, and the worker runs at the new interval.
        compose.onNodeWithText(text(R.string.settings_theme_dark)).assertIsSelected()
        compose.onNodeWithText(text(R.string.settings_refresh_hourly)).assertIsSelected()
        compose.onNodeWithText(DisplayCurrency.EUR.code).assertExists()
        // single() fails unless exactly one unique work entry named background-refresh exists.
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("background-refresh").get().single()
        // 60 minutes in milliseconds, the same interval the hourly option stored.
        assertEquals(TimeUnit.MINUTES.toMillis(60), work.periodicityInfo?.repeatIntervalMillis)
    }

    @Test
    fun clearCacheEmptiesTheApiCache() {
        openSettings()
        // The cache is the container's API cache, which is shared with the screen.
        val cache = TestApp.container.cache
        // The signed-in user was fetched and cached on the way here.
        compose.waitUntil(10_000) { cache.ageMillis("current_user") != null }

        compose.onNodeWithText(text(R.string.settings_clear_cache_action)).performClick()
        // ageMillis returns null once the entry is gone, so this wait passes only after the clear
        // has run.
        compose.waitUntil(10_000) { cache.ageMillis("current_user") == null }
    }

    @Test
    fun revokeAccessAsksThenSignsOut() {
        openSettings()
        // This first tap only opens a confirmation; sign-out happens on its button, after which
        // the sign-in prompt appears.
        compose.onNodeWithText(text(R.string.settings_revoke)).performClick()
        compose.onNodeWithText(text(R.string.common_sign_out)).performClick()
        waitFor(text(R.string.auth_sign_in_modrinth))
    }
}
