/*
 * Keeps the user's settings in a Preferences DataStore and exposes them as flows. Each read flow
 * maps one raw preference and substitutes a default when the key is absent or unrecognised. The
 * appearance and data groups are then combined into a single Settings stream. Each suspend setter
 * writes one key in its own edit transaction, after which every DataStore-backed flow re-emits.
 * Setters and the private converters share the integer and string encodings for theme mode and
 * style, so they must change together.
 */
package icu.thesauna.modrinthmobile.data.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import icu.thesauna.modrinthmobile.ModrinthApplication
import icu.thesauna.modrinthmobile.domain.model.AnalyticsPeriod
import icu.thesauna.modrinthmobile.domain.model.CountStyle
import icu.thesauna.modrinthmobile.domain.model.DisplayCurrency
import icu.thesauna.modrinthmobile.ui.theme.ThemeMode
import icu.thesauna.modrinthmobile.ui.theme.ThemeStyle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Declared once at top level so that every repository shares the single DataStore instance the
 * delegate creates for this file name.
 */
private val Context.settings: DataStore<Preferences> by preferencesDataStore(name = "modrinth_settings")

class SettingsRepository(application: ModrinthApplication) {
    val dataStore: DataStore<Preferences> = application.settings

    private val themeMode = dataStore.data.map { prefs -> prefs[THEME_MODE].toThemeMode() }
    // This reads two keys because the older dynamic_color flag can still decide the style.
    private val themeStyle = dataStore.data.map { prefs -> prefs[THEME_STYLE].toThemeStyle(prefs[LEGACY_DYNAMIC_COLOR]) }

    // The fallback comes from a default-constructed Settings, so the missing-key value matches
    // Settings' own default.
    val backgroundRefreshMinutes: Flow<Int> = dataStore.data.map { prefs -> prefs[REFRESH_MINUTES] ?: Settings().backgroundRefreshMinutes }

    val currency: Flow<DisplayCurrency> = dataStore.data.map { prefs -> prefs[CURRENCY].toDisplayCurrency() }

    val analyticsPeriod: Flow<AnalyticsPeriod> = dataStore.data.map { prefs -> prefs[ANALYTICS_PERIOD].toAnalyticsPeriod() }

    // This emits null when unset; setAnalyticsProjectId never stores a blank value.
    val analyticsProjectId: Flow<String?> = dataStore.data.map { prefs -> prefs[ANALYTICS_PROJECT] }

    val countStyle: Flow<CountStyle> = dataStore.data.map { prefs -> CountStyle.fromPersistedValue(prefs[COUNT_STYLE]) }

    // Both telemetry switches read as off until the user explicitly enables them.
    private val crashReportingEnabled: Flow<Boolean> = dataStore.data.map { prefs -> prefs[CRASH_REPORTING_ENABLED] ?: false }

    private val analyticsEnabled: Flow<Boolean> = dataStore.data.map { prefs -> prefs[ANALYTICS_ENABLED] ?: false }

    // Whether the user has already answered the telemetry consent prompt.
    val telemetryConsentAnswered: Flow<Boolean> = dataStore.data.map { prefs -> prefs[TELEMETRY_CONSENT_ANSWERED] ?: false }

    // Grouped preference flows so the final `settings` combine stays within the combine() arity limit.
    private val appearance = combine(themeMode, themeStyle, backgroundRefreshMinutes, currency, ::AppearanceSettings)
    private val data = combine(analyticsPeriod, crashReportingEnabled, analyticsEnabled, countStyle, ::DataSettings)

    // Each source flow re-reads the same DataStore, so one edit can make combine emit several
    // times. A write to a key outside Settings, such as analytics_project_id, also triggers
    // emissions; distinctUntilChanged drops consecutive values that compare equal.
    val settings: Flow<Settings> = combine(appearance, data) { appearanceSettings, dataSettings ->
        Settings(
            appearanceSettings.themeMode,
            appearanceSettings.themeStyle,
            appearanceSettings.backgroundRefreshMinutes,
            dataSettings.period,
            dataSettings.crashReportingEnabled,
            dataSettings.analyticsEnabled,
            appearanceSettings.currency,
            dataSettings.countStyle,
        )
    }.distinctUntilChanged()

    // A stored but unrecognised style falls back to MODRINTH_MOBILE and ignores the legacy flag.
    // For example, null with dynamic_color=true gives MATERIAL_YOU, but "bogus" with
    // dynamic_color=true gives MODRINTH_MOBILE.
    private fun String?.toThemeStyle(legacyDynamicColor: Boolean?): ThemeStyle {
        val style = when (this) {
            "material_you" -> ThemeStyle.MATERIAL_YOU
            "modrinth_green" -> ThemeStyle.MODRINTH_GREEN
            else -> ThemeStyle.MODRINTH_MOBILE
        }
        // Honor the pre-style "dynamic color" opt-in when no style has been stored yet.
        val legacy = this == null && legacyDynamicColor == true
        return if (legacy) ThemeStyle.MATERIAL_YOU else style
    }

    // Any number other than 1 or 2, such as one from newer stored data, falls back to SYSTEM.
    private fun Int?.toThemeMode(): ThemeMode =
        when (this) {
            // These numbers must stay in step with setThemeMode, which writes 0, 1 and 2.
            1 -> ThemeMode.LIGHT
            2 -> ThemeMode.DARK
            else -> ThemeMode.SYSTEM
        }

    // Stored as its day count; a count that matches no period falls back to thirty days.
    private fun Int?.toAnalyticsPeriod(): AnalyticsPeriod =
        AnalyticsPeriod.entries.firstOrNull { it.days == this } ?: AnalyticsPeriod.THIRTY_DAYS

    private fun String?.toDisplayCurrency(): DisplayCurrency = DisplayCurrency.fromCode(this)

    // SYSTEM is written as 0, but any unrecognised number also reads back as SYSTEM.
    suspend fun setThemeMode(mode: ThemeMode) {
        dataStore.edit {
            it[THEME_MODE] = when (mode) {
                ThemeMode.LIGHT -> 1
                ThemeMode.DARK -> 2
                ThemeMode.SYSTEM -> 0
            }
        }
    }

    // Once any style is written, THEME_STYLE is no longer null, so the legacy dynamic_color flag
    // stops influencing the result. These strings must match the ones toThemeStyle accepts.
    suspend fun setThemeStyle(style: ThemeStyle) {
        dataStore.edit {
            it[THEME_STYLE] = when (style) {
                ThemeStyle.MATERIAL_YOU -> "material_you"
                ThemeStyle.MODRINTH_MOBILE -> "modrinth_mobile"
                ThemeStyle.MODRINTH_GREEN -> "modrinth_green"
            }
        }
    }

    // The value is stored as given, with no range check.
    suspend fun setBackgroundRefreshMinutes(minutes: Int) {
        dataStore.edit { it[REFRESH_MINUTES] = minutes }
    }

    /** Stored by its code, which [DisplayCurrency.fromCode] reads back. */
    suspend fun setCurrency(currency: DisplayCurrency) {
        dataStore.edit { it[CURRENCY] = currency.code }
    }

    // Reading back finds the period whose days equal the stored number. For example, storing
    // THIRTY_DAYS writes its day count, which maps back to THIRTY_DAYS.
    suspend fun setAnalyticsPeriod(period: AnalyticsPeriod) {
        dataStore.edit { it[ANALYTICS_PERIOD] = period.days }
    }

    /** A blank id, whitespace included, removes the key instead of storing it. */
    suspend fun setAnalyticsProjectId(projectId: String) {
        // Removal and assignment happen inside one edit, so readers see either the old id or the
        // new state, never a partial one.
        dataStore.edit {
            if (projectId.isBlank()) it.remove(ANALYTICS_PROJECT) else it[ANALYTICS_PROJECT] = projectId
        }
    }

    suspend fun setCountStyle(style: CountStyle) {
        // This is read back through CountStyle.fromPersistedValue.
        dataStore.edit { it[COUNT_STYLE] = style.persistedValue }
    }

    suspend fun setCrashReportingEnabled(enabled: Boolean) {
        dataStore.edit { it[CRASH_REPORTING_ENABLED] = enabled }
    }

    suspend fun setAnalyticsEnabled(enabled: Boolean) {
        dataStore.edit { it[ANALYTICS_ENABLED] = enabled }
    }

    suspend fun setTelemetryConsentAnswered(answered: Boolean) {
        dataStore.edit { it[TELEMETRY_CONSENT_ANSWERED] = answered }
    }

    // These names are the on-disk identifiers, so renaming one makes previously stored values
    // unreadable and their flows fall back to defaults.
    companion object {
        val THEME_MODE = intPreferencesKey("theme_mode")
        val THEME_STYLE = stringPreferencesKey("theme_style")
        /**
         * This repository only reads this key and never writes it.
         */
        val LEGACY_DYNAMIC_COLOR = booleanPreferencesKey("dynamic_color")
        val REFRESH_MINUTES = intPreferencesKey("background_refresh_minutes")
        val ANALYTICS_PERIOD = intPreferencesKey("analytics_period")
        val ANALYTICS_PROJECT = stringPreferencesKey("analytics_project_id")
        val CURRENCY = stringPreferencesKey("display_currency")
        val COUNT_STYLE = stringPreferencesKey("count_style")
        val CRASH_REPORTING_ENABLED = booleanPreferencesKey("crash_reporting_enabled")
        val ANALYTICS_ENABLED = booleanPreferencesKey("analytics_enabled")
        val TELEMETRY_CONSENT_ANSWERED = booleanPreferencesKey("telemetry_consent_answered")
    }
}
