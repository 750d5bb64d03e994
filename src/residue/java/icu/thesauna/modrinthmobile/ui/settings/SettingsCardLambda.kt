package icu.thesauna.modrinthmobile.ui.settings

import androidx.compose.runtime.Composable
import icu.thesauna.modrinthmobile.data.repository.Settings

/** Routes each settings section to its card. */
private class SettingsCardLambda(
    private val settings: Settings,
    private val model: SettingsViewModel,
    private val kind: Byte,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Any kind outside 0..3 falls through to ThemeCard, so the theme card needs no explicit
        // id.
        when (kind.toInt()) {
            0 -> DataCard(settings, model)
            1 -> CurrencyCard(settings, model)
            2 -> PrivacyCard(settings, model)
            3 -> CountStyleCard(settings, model)
            else -> ThemeCard(settings, model)
        }
    }
}
