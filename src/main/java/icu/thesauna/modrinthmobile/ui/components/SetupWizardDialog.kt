package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.ui.haptics.currentHaptics
import icu.thesauna.modrinthmobile.ui.theme.ThemeMode
import icu.thesauna.modrinthmobile.ui.theme.ThemeStyle

/** The wizard's steps: appearance, then telemetry consent. */
private const val STEP_COUNT = 2

/**
 * First-run setup over the app: step 0 picks the theme style and mode, applied at once through
 * [onSelectStyle] and [onSelectMode] so the app behind changes as the user taps; step 1 asks for
 * usage analytics and crash reports, both off until switched on. Finish hands both answers to
 * [onFinished]. The dialog cannot be dismissed: it closes when the caller stores the answers.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SetupWizardDialog(
    themeStyle: ThemeStyle,
    themeMode: ThemeMode,
    onSelectStyle: (ThemeStyle) -> Unit,
    onSelectMode: (ThemeMode) -> Unit,
    onFinished: (crashReporting: Boolean, analytics: Boolean) -> Unit,
) {
    val haptics = currentHaptics()
    val step = rememberSaveable { mutableIntStateOf(0) }
    val analytics = rememberSaveable { mutableStateOf(false) }
    val crashReports = rememberSaveable { mutableStateOf(false) }
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
            shape = RoundedCornerShape(28.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
        ) {
            // The column scrolls, so a tall step stays reachable on a short screen.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()).padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                StepHeader(step.intValue)
                AnimatedContent(
                    targetState = step.intValue,
                    transitionSpec = {
                        // Forward slides in from the right by a third of the width; back mirrors it.
                        val reverse = targetState < initialState
                        (slideInHorizontally(initialOffsetX = SetupWizardSlideOffset(1, reverse)) + fadeIn()) togetherWith
                            (slideOutHorizontally(targetOffsetX = SetupWizardSlideOffset(0, reverse)) + fadeOut())
                    },
                    label = "wizard-step",
                ) { target ->
                    if (target == 0) {
                        AppearanceStep(
                            style = themeStyle,
                            mode = themeMode,
                            onStyleChange = remember(haptics, onSelectStyle) {
                                SetupWizardThemeCallback(haptics, onSelectStyle as (Any?) -> Any?, 0)
                            },
                            onModeChange = remember(haptics, onSelectMode) {
                                SetupWizardThemeCallback(haptics, onSelectMode as (Any?) -> Any?, 1)
                            },
                        )
                    } else {
                        TelemetryStep(
                            analytics = analytics.value,
                            crashReports = crashReports.value,
                            onAnalyticsChange = remember(haptics) { SetupWizardToggleCallback(haptics, analytics, 0) },
                            onCrashReportsChange = remember(haptics) { SetupWizardToggleCallback(haptics, crashReports, 1) },
                        )
                    }
                }
                HorizontalDivider()
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    if (step.intValue > 0) {
                        OutlinedButton(
                            onClick = {
                                haptics.tap()
                                step.intValue -= 1
                            },
                            modifier = Modifier.weight(1f).height(44.dp),
                        ) {
                            Text(stringResource(R.string.wizard_back), maxLines = 1)
                        }
                    }
                    // Alone on the first step, Next spans the row; beside Back the two split it.
                    Button(
                        onClick = {
                            haptics.tap()
                            if (step.intValue < STEP_COUNT - 1) {
                                step.intValue += 1
                            } else {
                                onFinished(crashReports.value, analytics.value)
                            }
                        },
                        modifier = Modifier.weight(if (step.intValue > 0) 1f else 1.4f).height(44.dp),
                    ) {
                        Text(
                            text = stringResource(if (step.intValue < 1) R.string.wizard_next else R.string.wizard_finish),
                            maxLines = 1,
                        )
                    }
                }
            }
        }
    }
}

/** Progress through the steps (a bar per step, "Step 1 of 2"), then the step's title and note. */
@Composable
fun StepHeader(step: Int) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            repeat(STEP_COUNT) { index ->
                Surface(
                    modifier = Modifier.weight(1f).height(4.dp),
                    shape = CircleShape,
                    color = if (index <= step) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.surfaceContainerHighest
                    },
                ) {}
            }
        }
        Text(
            text = stringResource(R.string.wizard_step_progress, step + 1, STEP_COUNT),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
            text = stringResource(if (step < 1) R.string.wizard_appearance_title else R.string.wizard_privacy_title),
            modifier = Modifier.semantics { heading() },
            style = MaterialTheme.typography.headlineMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
        Text(
            text = stringResource(if (step < 1) R.string.wizard_appearance_summary else R.string.wizard_privacy_summary),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/** One selectable row per theme style, then Light / Dark / System as a segmented choice. */
@Composable
fun AppearanceStep(
    style: ThemeStyle,
    mode: ThemeMode,
    onStyleChange: (ThemeStyle) -> Unit,
    onModeChange: (ThemeMode) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        ThemeStyle.entries.forEach { entry ->
            val label = when (entry) {
                ThemeStyle.MATERIAL_YOU -> stringResource(R.string.settings_theme_material_you)
                ThemeStyle.MODRINTH_MOBILE -> stringResource(R.string.settings_theme_modrinth_mobile)
                ThemeStyle.MODRINTH_GREEN -> stringResource(R.string.settings_theme_modrinth_green)
            }
            val summary = when (entry) {
                ThemeStyle.MATERIAL_YOU -> stringResource(R.string.settings_theme_material_you_summary)
                ThemeStyle.MODRINTH_MOBILE -> stringResource(R.string.settings_theme_modrinth_mobile_summary)
                ThemeStyle.MODRINTH_GREEN -> stringResource(R.string.settings_theme_modrinth_green_summary)
            }
            Surface(
                selected = entry == style,
                onClick = { onStyleChange(entry) },
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.medium,
                color = if (entry == style) {
                    MaterialTheme.colorScheme.secondaryContainer
                } else {
                    MaterialTheme.colorScheme.surfaceContainer
                },
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = entry == style, onClick = null, modifier = Modifier.padding(8.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = label, style = MaterialTheme.typography.bodyLarge)
                        Text(
                            text = summary,
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            listOf(ThemeMode.LIGHT, ThemeMode.DARK, ThemeMode.SYSTEM).forEach { entry ->
                val label = when (entry) {
                    ThemeMode.LIGHT -> stringResource(R.string.settings_theme_light)
                    ThemeMode.DARK -> stringResource(R.string.settings_theme_dark)
                    ThemeMode.SYSTEM -> stringResource(R.string.settings_theme_system)
                }
                Surface(
                    selected = entry == mode,
                    onClick = { onModeChange(entry) },
                    modifier = Modifier.weight(1f),
                    shape = MaterialTheme.shapes.small,
                    color = if (entry == mode) {
                        MaterialTheme.colorScheme.primaryContainer
                    } else {
                        MaterialTheme.colorScheme.surfaceContainer
                    },
                ) {
                    // Only the selected option is drawn in onPrimaryContainer.
                    Text(
                        text = label,
                        modifier = Modifier.padding(vertical = 10.dp),
                        color = if (entry == mode) {
                            MaterialTheme.colorScheme.onPrimaryContainer
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        },
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
        }
    }
}

/** The two consent switches, analytics first, as Settings' privacy card words them. */
@Composable
fun TelemetryStep(
    analytics: Boolean,
    crashReports: Boolean,
    onAnalyticsChange: (Boolean) -> Unit,
    onCrashReportsChange: (Boolean) -> Unit,
) {
    Column {
        WizardToggleRow(
            title = stringResource(R.string.consent_analytics_title),
            subtitle = stringResource(R.string.settings_analytics_summary),
            checked = analytics,
            onCheckedChange = onAnalyticsChange,
        )
        HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp))
        WizardToggleRow(
            title = stringResource(R.string.consent_crash_title),
            subtitle = stringResource(R.string.settings_crash_summary),
            checked = crashReports,
            onCheckedChange = onCrashReportsChange,
        )
    }
}
