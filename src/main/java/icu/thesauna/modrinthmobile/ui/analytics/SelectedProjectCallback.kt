/*
 * Applies a picked project id to the view model at once, then saves it as the analytics project in
 * a coroutine.
 */
package icu.thesauna.modrinthmobile.ui.analytics

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SelectedProjectCallback(private val model: AnalyticsViewModel) : (String) -> Unit {
    override fun invoke(id: String) {
        model._selectedProjectId.value = id
        model.viewModelScope.launch { model.container.settingsRepository.setAnalyticsProjectId(id) }
    }
}
