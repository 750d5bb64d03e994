/*
 * Chooses the wizard page for each target step that AnimatedContent passes in: step 0 shows
 * AppearanceStep with the current style and mode, and any other step shows TelemetryStep with the
 * analytics and crash report toggles. Each handler is kept in the composer's remembered slots and
 * rebuilt only when its inputs change, so the pages receive stable callbacks. Theme choices go
 * through SetupWizardThemeCallback to the caller's change functions, while toggles go through
 * SetupWizardToggleCallback straight into the shared MutableState values.
 */
package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import icu.thesauna.modrinthmobile.ui.haptics.Haptics
import icu.thesauna.modrinthmobile.ui.theme.ThemeMode
import icu.thesauna.modrinthmobile.ui.theme.ThemeStyle

class SetupWizardStepContent(
    val `$style`: ThemeStyle,
    val `$mode`: ThemeMode,
    val `$haptics`: Haptics,
    val `$onStyleChange`: (Any?) -> Any?,
    val `$onModeChange`: (Any?) -> Any?,
    val `$analytics`: MutableState<Boolean>,
    val `$crashReports`: MutableState<Boolean>,
) : (AnimatedContentScopeImpl, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedContentScopeImpl, targetStep: Int, `$composer`: Composer, `$changed`: Int) {
        val haptics = `$haptics`
        val empty = Composer.Companion.Empty
        // Each branch opens its own replace group with a distinct key and closes it at its end, so
        // switching pages keeps their remembered slots apart.
        if (targetStep == 0) {
            val composer = `$composer` as GapComposer
            composer.startReplaceGroup(-812767220)
            val onStyleChange = `$onStyleChange`
            val styleChanged = composer.changedInstance(haptics) or composer.changed(onStyleChange)
            var onStyle = composer.rememberedValue()
            // The style handler is rebuilt on first composition or when the haptics instance or
            // onStyleChange changes; kind 0 makes the callback cast its value to ThemeStyle.
            if (styleChanged || onStyle === empty) {
                onStyle = SetupWizardThemeCallback(haptics, onStyleChange, 0.toByte())
                composer.updateRememberedValue(onStyle)
            }
            val onStyleCallback = onStyle as (ThemeStyle) -> Unit
            val onModeChange = `$onModeChange`
            val modeChanged = composer.changedInstance(haptics) or composer.changed(onModeChange)
            var onMode = composer.rememberedValue()
            if (modeChanged || onMode === empty) {
                onMode = SetupWizardThemeCallback(haptics, onModeChange, 1.toByte())
                composer.updateRememberedValue(onMode)
            }
            val onModeCallback = onMode as (ThemeMode) -> Unit
            AppearanceStep(`$style`, `$mode`, onStyleCallback, onModeCallback, composer, 0)
            composer.end(false)
        } else {
            val composer = `$composer` as GapComposer
            composer.startReplaceGroup(-812749401)
            val analytics = `$analytics`
            // Reading both values here subscribes this page to the two toggle states, so flipping
            // either switch redraws the page.
            val analyticsEnabled = analytics.value
            val crashReports = `$crashReports`
            val crashReportsEnabled = crashReports.value
            val analyticsHapticsChanged = composer.changedInstance(haptics)
            var onAnalytics = composer.rememberedValue()
            // Only a new haptics instance forces a rebuild, because the callback writes into the
            // captured state object rather than into a copied value.
            if (analyticsHapticsChanged || onAnalytics === empty) {
                onAnalytics = SetupWizardToggleCallback(haptics, analytics, 0.toByte())
                composer.updateRememberedValue(onAnalytics)
            }
            val onAnalyticsChange = onAnalytics as (Boolean) -> Unit
            val crashHapticsChanged = composer.changedInstance(haptics)
            var onCrashReports = composer.rememberedValue()
            if (crashHapticsChanged || onCrashReports === empty) {
                onCrashReports = SetupWizardToggleCallback(haptics, crashReports, 1.toByte())
                composer.updateRememberedValue(onCrashReports)
            }
            TelemetryStep(
                analyticsEnabled,
                crashReportsEnabled,
                onAnalyticsChange,
                onCrashReports as (Boolean) -> Unit,
                composer,
                0,
            )
            composer.end(false)
        }
    }
}
