/*
 * Builds screen view models from one AppContainer, choosing the class by kind rather than by the
 * requested modelClass. Kind 0 builds AuthViewModel from the auth manager, OAuth client and
 * repository. Kinds 1 through 6 pass the whole container to the home, projects, analytics,
 * earnings, account and settings models, and any other value gives ProjectDetailViewModel.
 */
package icu.thesauna.modrinthmobile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import icu.thesauna.modrinthmobile.core.AppContainer
import icu.thesauna.modrinthmobile.ui.account.AccountViewModel
import icu.thesauna.modrinthmobile.ui.analytics.AnalyticsViewModel
import icu.thesauna.modrinthmobile.ui.auth.AuthViewModel
import icu.thesauna.modrinthmobile.ui.earnings.EarningsViewModel
import icu.thesauna.modrinthmobile.ui.home.HomeViewModel
import icu.thesauna.modrinthmobile.ui.projectdetail.ProjectDetailViewModel
import icu.thesauna.modrinthmobile.ui.projects.ProjectsViewModel
import icu.thesauna.modrinthmobile.ui.settings.SettingsViewModel

class MainActivityViewModelFactory(
    private val container: AppContainer,
    private val kind: Byte,
) : ViewModelProvider.Factory {
    /**
     * The result is cast to T unchecked, so each caller must pair its kind with the view model
     * type it asks for.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (kind.toInt()) {
            0 -> AuthViewModel(container.authManager, container.oAuthClient, container.repository)

            1 -> HomeViewModel(container)
            2 -> ProjectsViewModel(container)
            3 -> AnalyticsViewModel(container)
            4 -> EarningsViewModel(container)
            5 -> AccountViewModel(container)
            6 -> SettingsViewModel(container)
            else -> ProjectDetailViewModel(container)
        } as T
}
