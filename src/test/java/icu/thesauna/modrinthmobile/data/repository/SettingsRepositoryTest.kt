/*
 * Writes each setting through SettingsRepository's setters, reads the raw DataStore preferences to
 * check the stored form, then reads the settings flow to check it decodes back to the same enum
 * values. The second test checks that a blank project id removes its key rather than storing
 * whitespace.
 */
package icu.thesauna.modrinthmobile.data.repository

import androidx.test.core.app.ApplicationProvider
import icu.thesauna.modrinthmobile.ModrinthApplication
import icu.thesauna.modrinthmobile.TestApp
import icu.thesauna.modrinthmobile.domain.model.AnalyticsPeriod
import icu.thesauna.modrinthmobile.domain.model.CountStyle
import icu.thesauna.modrinthmobile.domain.model.DisplayCurrency
import icu.thesauna.modrinthmobile.stubs.StandIn
import icu.thesauna.modrinthmobile.ui.theme.ThemeMode
import icu.thesauna.modrinthmobile.ui.theme.ThemeStyle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings are written in the stored formats the decoders read back. */
@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun endpoints() = TestApp.prepare()
    }

    private val app = ApplicationProvider.getApplicationContext<ModrinthApplication>()
    /**
     * A getter, so every use goes through the current app container.
     */
    private val settings get() = app.container.settingsRepository

    @Test
    fun settingsAreStoredInTheirPersistedFormAndReadBack() = runBlocking {
        settings.setThemeMode(ThemeMode.DARK)
        settings.setThemeStyle(ThemeStyle.MODRINTH_GREEN)
        settings.setAnalyticsPeriod(AnalyticsPeriod.NINETY_DAYS)
        settings.setCurrency(DisplayCurrency.EUR)
        settings.setCountStyle(CountStyle.COMPACT)

        // first() returns one snapshot of the stored preferences, taken after all five setters
        // have returned.
        val stored = settings.dataStore.data.first()
        // Stored forms differ by setting: the theme mode as the number 2, the style and the count
        // style as lowercase names, the period as 90 and the currency as its code.
        assertEquals(2, stored[SettingsRepository.THEME_MODE])
        assertEquals("modrinth_green", stored[SettingsRepository.THEME_STYLE])
        assertEquals(90, stored[SettingsRepository.ANALYTICS_PERIOD])
        assertEquals("EUR", stored[SettingsRepository.CURRENCY])
        assertEquals("compact", stored[SettingsRepository.COUNT_STYLE])
        // Reading back through the settings flow proves the decoders accept exactly what the
        // setters wrote.
        val read = settings.settings.first()
        assertEquals(
            listOf(ThemeMode.DARK, ThemeStyle.MODRINTH_GREEN, AnalyticsPeriod.NINETY_DAYS, DisplayCurrency.EUR, CountStyle.COMPACT),
            listOf(read.themeMode, read.themeStyle, read.analyticsPeriod, read.currency, read.countStyle),
        )
    }

    @Test
    fun blankAnalyticsProjectRemovesTheKey() = runBlocking {
        settings.setAnalyticsProjectId(StandIn.PROJECT_STEAM_VENTS)
        // Two spaces count as blank, so the key set just above must be gone rather than hold the
        // spaces.
        settings.setAnalyticsProjectId("  ")

        assertFalse(settings.dataStore.data.first().contains(SettingsRepository.ANALYTICS_PROJECT))
    }
}
