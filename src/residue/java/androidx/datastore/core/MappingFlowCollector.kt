/*
 * Turns each upstream value into either a typed app setting or the payload of a DataStore state,
 * then forwards it to a wrapped collector. The byte fixed at construction picks the branch, so one
 * instance applies the same mapping to every value. Preference branches cast the value to
 * MutablePreferences and substitute a default when the key is absent. Branch 0 instead expects a
 * State and forwards only data states.
 */
package androidx.datastore.core

import androidx.datastore.preferences.core.MutablePreferences

import icu.thesauna.modrinthmobile.data.repository.SettingsRepository
import icu.thesauna.modrinthmobile.domain.model.AnalyticsPeriod
import icu.thesauna.modrinthmobile.domain.model.CountStyle
import icu.thesauna.modrinthmobile.domain.model.DisplayCurrency
import icu.thesauna.modrinthmobile.ui.theme.ThemeMode
import icu.thesauna.modrinthmobile.ui.theme.ThemeStyle

import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps [collector] and maps each upstream value before emitting it downstream.
 * [kind] selects the mapping: 0 unwraps a DataStore [State], every other id reads
 * one [SettingsRepository] setting from a preferences snapshot.
 */
class MappingFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val kind: Byte
) : FlowCollector<Any?> {
    /**
     * The casts are unchecked, so a value of the wrong type for this kind ends in
     * ClassCastException. Otherwise each branch emits once per upstream value or throws.
     */
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            1 -> {
                collector.emit(
                    when ((value as MutablePreferences)[SettingsRepository.THEME_MODE] ?: 0) {
                        // A missing key counts as 0. For example, 1 gives LIGHT, while 0 or 5 fall
                        // through to SYSTEM.
                        1 -> ThemeMode.LIGHT
                        2 -> ThemeMode.DARK
                        else -> ThemeMode.SYSTEM
                    }
                )
            }
            3 -> {
                collector.emit(
                    (value as MutablePreferences).let { prefs ->
                        when {
                            // A stored style string takes precedence over the legacy flag.
                            prefs[SettingsRepository.THEME_STYLE] == "material_you" -> ThemeStyle.MATERIAL_YOU
                            prefs[SettingsRepository.THEME_STYLE] == "modrinth_green" -> ThemeStyle.MODRINTH_GREEN
                            // The legacy flag counts only when no style is stored. A null style
                            // with the flag true gives MATERIAL_YOU, while an unknown style string
                            // gives MODRINTH_MOBILE whatever the flag says.
                            prefs[SettingsRepository.THEME_STYLE] == null &&
                                prefs[SettingsRepository.LEGACY_DYNAMIC_COLOR] == true -> ThemeStyle.MATERIAL_YOU
                            else -> ThemeStyle.MODRINTH_MOBILE
                        }
                    }
                )
            }
            5 -> {
                // A missing code reaches fromCode as null, which chooses the result.
                collector.emit(
                    DisplayCurrency.fromCode(
                        (value as MutablePreferences)[SettingsRepository.CURRENCY] as String?
                    )
                )
            }
            2 -> {
                collector.emit(
                    (value as MutablePreferences)[SettingsRepository.TELEMETRY_CONSENT_ANSWERED] ?: false
                )
            }
            7 -> {
                // The project is forwarded as stored and may be null.
                collector.emit(
                    (value as MutablePreferences)[SettingsRepository.ANALYTICS_PROJECT]
                )
            }

            8 -> {
                collector.emit(
                    CountStyle.fromPersistedValue(
                        (value as MutablePreferences)[SettingsRepository.COUNT_STYLE] as String?
                    )
                )
            }
            6 -> {
                collector.emit(
                    (value as MutablePreferences).let { prefs ->
                        val days = prefs[SettingsRepository.ANALYTICS_PERIOD]
                        // The period is stored as a day count. An unset key or an unmatched count,
                        // such as 45, yields THIRTY_DAYS.
                        AnalyticsPeriod.entries.firstOrNull { it.days == days }
                            ?: AnalyticsPeriod.THIRTY_DAYS
                    }
                )
            }
            4 -> {
                // When the interval is unset, it defaults to 360 minutes.
                collector.emit(
                    (value as MutablePreferences)[SettingsRepository.REFRESH_MINUTES] ?: 360
                )
            }
            9 -> {
                collector.emit(
                    (value as MutablePreferences)[SettingsRepository.CRASH_REPORTING_ENABLED] ?: false
                )
            }
            0 -> {
                val state = value as State<*>
                if (state is ReadException<*>) {
                    // The stored exception is rethrown unchanged, so downstream sees the original
                    // read failure.
                    throw state.readException
                }
                if (state !is Data<*>) {
                    if (state is Final<*> || state is UnInitialized || state is NoValueDataState<*>) {
                        throw IllegalStateException(
                            "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                        )
                    }
                    // Any other non-data state ends here.
                    throw NoWhenBranchMatchedException()
                }
                // Downstream receives the bare value, never the state wrapper.
                collector.emit(state.value)
            }
            else -> {
                // Every remaining byte, including negative ones, reads the analytics flag, which
                // defaults to false.
                collector.emit(
                    (value as MutablePreferences)[SettingsRepository.ANALYTICS_ENABLED] ?: false
                )
            }
        }
    }
}
