/*
 * Calls StepHeader again with the captured step and flags, setting the lowest bit before
 * updateChangedFlags for the restarted call.
 */
package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class SetupWizardStepHeaderRecompose(
    val `$step`: Int,
    val `$$changed`: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        StepHeader(`$step`, `$composer`, updateChangedFlags(`$$changed` or 1))
    }
}
