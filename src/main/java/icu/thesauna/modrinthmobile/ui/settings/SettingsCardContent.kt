/*
 * Lazy-list item content: invoke picks one settings card by index and passes it the stored
 * settings snapshot and view model.
 */
package icu.thesauna.modrinthmobile.ui.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import icu.thesauna.modrinthmobile.data.repository.Settings

// card: 0 theme, 1 currency, 2 count style, 3 data, anything else privacy.
internal class SettingsCardContent(
    private val settings: Settings,
    private val model: SettingsViewModel,
    private val card: Int,
) : @Composable ((LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The cards get the settings given at construction, so newer settings need a new instance.
        when (card) {
            0 -> ThemeCard(settings, model)
            1 -> CurrencyCard(settings, model)
            2 -> CountStyleCard(settings, model)
            3 -> DataCard(settings, model)
            else -> PrivacyCard(settings, model)
        }
    }
}
