/*
 * Captures the toggle values, callbacks and flags of one TelemetryStep call, and repeats that call
 * with a new composer when invoked.
 */
package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Re-invokes TelemetryStep with the toggle values and callbacks from its last run.
 */
class SetupWizardTelemetryRecompose(
    val `$analytics`: Boolean,
    val `$crashReports`: Boolean,
    val `$onAnalyticsChange`: (Any?) -> Any?,
    val `$onCrashReportsChange`: (Any?) -> Any?,
    val `$$changed`: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        // The incoming $changed is ignored. The stored flags get their low bit set, so the
        // repeated call runs instead of skipping.
        TelemetryStep(
            `$analytics`,
            `$crashReports`,
            `$onAnalyticsChange`,
            `$onCrashReportsChange`,
            `$composer`,
            updateChangedFlags(`$$changed` or 1),
        )
    }
}
