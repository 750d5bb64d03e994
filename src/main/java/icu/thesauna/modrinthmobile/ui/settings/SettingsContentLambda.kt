/*
 * Draws one of three settings card bodies from the stored Settings values and sends taps, with
 * haptic feedback, to the SettingsViewModel. Theme and count-style choices go through helper
 * functions that are given the tapped value. Consent switches go through SettingsToggleLambda,
 * which launches the suspend setter for that switch. Each instance fixes its kind and inputs at
 * construction, so changing which body is shown needs a new instance.
 */
package icu.thesauna.modrinthmobile.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.data.repository.Settings
import icu.thesauna.modrinthmobile.domain.model.CountStyle
import icu.thesauna.modrinthmobile.ui.haptics.Haptics
import icu.thesauna.modrinthmobile.ui.theme.ThemeMode
import icu.thesauna.modrinthmobile.ui.theme.ThemeStyle

/** Content of the theme, privacy and count-style cards, chosen by kind. */
internal class SettingsContentLambda(
    private val settings: Settings,
    private val haptics: Haptics,
    private val model: SettingsViewModel,
    private val kind: Byte,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // kind 0 draws theme style and mode, 1 draws the two consent switches, and any other kind
        // draws count style.
        when (kind.toInt()) {
            0 -> {
        // Read once before the loop, so every row is compared with the same stored style; if
        // MODRINTH_GREEN is stored, only that row gets the selected flag.
        val selected = settings.themeStyle
        // Rows follow ThemeStyle.entries order. Both whens below have no else, so a new ThemeStyle
        // value will not compile until it gets a label and a summary here.
        ThemeStyle.entries.forEach { style ->
            val label = when (style) {
                ThemeStyle.MATERIAL_YOU -> stringResource(R.string.settings_theme_material_you)
                ThemeStyle.MODRINTH_MOBILE -> stringResource(R.string.settings_theme_modrinth_mobile)
                ThemeStyle.MODRINTH_GREEN -> stringResource(R.string.settings_theme_modrinth_green)
            }
            val summary = when (style) {
                ThemeStyle.MATERIAL_YOU -> stringResource(R.string.settings_theme_material_you_summary)
                ThemeStyle.MODRINTH_MOBILE -> stringResource(R.string.settings_theme_modrinth_mobile_summary)
                ThemeStyle.MODRINTH_GREEN -> stringResource(R.string.settings_theme_modrinth_green_summary)
            }
            // The click lambda captures this row's own style, so a tap sends the tapped style
            // rather than the currently selected one.
            StyleRow(label, summary, selected == style) { themeStyleClick(haptics, model, style) }
        }
        // The mode chips sit in one full-width row, 8 dp apart, placed under all the style rows.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            val current = settings.themeMode
            // There is one chip per ThemeMode entry, and only the chip equal to the stored mode is
            // drawn as selected.
            ThemeMode.entries.forEach { mode ->
                FilterChip(
                    selected = current == mode,
                    onClick = { themeModeClick(haptics, model, mode) },
                    label = { modeLabel(mode) },
                )
            }
        }
            }
            // Both consent rows share one layout and differ only in their strings, the Settings
            // field they read and the toggle kind.
            1 -> {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // weight(1f) gives the text column whatever width the switch leaves, so long summaries
            // wrap instead of pushing the switch out of the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 12.dp),
            ) {
                Text(
                    stringResource(R.string.consent_crash_title),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                Text(
                    stringResource(R.string.settings_crash_summary),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // The checked state comes from settings.crashReportingEnabled, not from the tap, so
            // the switch shows the new value only once Settings reports it.
            Switch(
                checked = settings.crashReportingEnabled,
                onCheckedChange = SettingsToggleLambda(haptics, model, 0),
            )
        }
        HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 12.dp),
            ) {
                Text(
                    stringResource(R.string.consent_analytics_title),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                Text(
                    stringResource(R.string.settings_analytics_summary),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // Kind 1 makes SettingsToggleLambda call setAnalyticsEnabled; that class treats every
            // non-zero kind the same way.
            Switch(
                checked = settings.analyticsEnabled,
                onCheckedChange = SettingsToggleLambda(haptics, model, 1),
            )
        }
            }
            else -> {
        val current = settings.countStyle
        // This when also has no else, so a new CountStyle value will not compile until it gets a
        // label.
        CountStyle.entries.forEach { style ->
            val label = when (style) {
                CountStyle.FULL -> stringResource(R.string.settings_count_style_full)
                CountStyle.COMPACT -> stringResource(R.string.settings_count_style_compact)
            }
            // Every count-style row shows the same summary string, and only its label and selected
            // flag vary.
            StyleRow(label, stringResource(R.string.settings_count_style_summary), current == style) {
                countStyleClick(haptics, model, style)
            }
        }
            }
        }
    }
}
