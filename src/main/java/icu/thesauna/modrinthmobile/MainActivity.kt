/*
 * Hosts the app's Compose UI, applies stored settings to it and shows the setup wizard until
 * telemetry consent has been answered. The settings and consent flags come from the settings
 * repository as flows, and each change recomposes the theme, the composition locals and the
 * wizard. Changes to the consent flags are passed on to TelemetryManager through keyed effects.
 * AppRoot shows the sign-in screen until the session is authenticated, and then the navigation
 * scaffold. An OAuth redirect that reaches the running activity is put on OAuthCallbackBus, which
 * is where sign-in reads it.
 */
package icu.thesauna.modrinthmobile

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import icu.thesauna.modrinthmobile.auth.OAuthCallbackBus
import icu.thesauna.modrinthmobile.auth.OAuthRedirect
import icu.thesauna.modrinthmobile.core.AppContainer
import icu.thesauna.modrinthmobile.core.auth.AuthState
import icu.thesauna.modrinthmobile.core.telemetry.TelemetryManager
import icu.thesauna.modrinthmobile.domain.model.CountStyle
import icu.thesauna.modrinthmobile.ui.components.LocalCountStyle
import icu.thesauna.modrinthmobile.ui.ModrinthScaffold
import icu.thesauna.modrinthmobile.ui.auth.LoginScreen
import icu.thesauna.modrinthmobile.ui.components.LocalImageLoader
import icu.thesauna.modrinthmobile.ui.components.LocalSharedTransitionScope
import icu.thesauna.modrinthmobile.ui.components.SetupWizardDialog
import icu.thesauna.modrinthmobile.ui.haptics.Haptics
import icu.thesauna.modrinthmobile.ui.haptics.LocalHapticPlayer
import icu.thesauna.modrinthmobile.ui.theme.ModrinthTheme
import icu.thesauna.modrinthmobile.ui.theme.ThemeMode
import icu.thesauna.modrinthmobile.ui.theme.ThemeStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {

    /**
     * Casts the application on every access, so the manifest must declare ModrinthApplication as
     * the application class, or this throws ClassCastException.
     */
    val container: AppContainer
        get() = (application as ModrinthApplication).container

    /** The OAuth redirect reaches the running activity (singleTask) here; sign-in takes it from the bus. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent without a data URI is ignored; a new redirect overwrites whatever value codes
        // held before.
        intent.data?.let { OAuthCallbackBus.shared.codes.value = OAuthRedirect(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The splash screen library requires this call before super.onCreate.
        installSplashScreen()

        super.onCreate(savedInstanceState)

        setContent {

            // With a null initial value, the theme style, theme mode and count style use their
            // defaults below until the first settings emission.
            val settingsState = container.settingsRepository.settings.collectAsStateWithLifecycle(initialValue = null)

            // Starting at true keeps the wizard hidden until the stored flag is read, so users who
            // already answered never see it flash up.
            val telemetryConsentAnswered by container.settingsRepository.telemetryConsentAnswered.collectAsStateWithLifecycle(initialValue = true)

            val coroutineScope = rememberCoroutineScope()

            val hapticPlayer = Haptics(LocalHapticFeedback.current)

            // Keyed on the flag itself, so the effect runs again only when the value changes.
            // While settings are still null the key is null and the body does nothing. For
            // example, null then true gives one call with true.
            LaunchedEffect(settingsState.value?.crashReportingEnabled) {
                settingsState.value?.let {
                    TelemetryManager.updateCrashReportingConsent(this@MainActivity, it.crashReportingEnabled)
                }
            }
            LaunchedEffect(settingsState.value?.analyticsEnabled) {
                settingsState.value?.let {
                    TelemetryManager.updateAnalyticsConsent(this@MainActivity, it.analyticsEnabled)
                }
            }

            ModrinthTheme(
                themeStyle = settingsState.value?.themeStyle ?: ThemeStyle.MODRINTH_MOBILE,
                themeMode = settingsState.value?.themeMode ?: ThemeMode.SYSTEM
            )
            {

                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {

                    // Provides the image loader, haptics and count style to every screen below,
                    // including the wizard.
                    CompositionLocalProvider(
                        LocalImageLoader provides container.imageLoader,
                        LocalHapticPlayer provides hapticPlayer,
                        LocalCountStyle provides (settingsState.value?.countStyle ?: CountStyle.FULL)
                    ) {

                        // Always composed; when the wizard is needed it is added after the root,
                        // over the app.
                        AppRoot(container)

                        if (!telemetryConsentAnswered) {

                            // Style and mode choices are saved at once. Because settingsState
                            // collects the same repository, the theme around the wizard updates
                            // while the user is still choosing.
                            SetupWizardDialog(
                                themeStyle = settingsState.value?.themeStyle ?: ThemeStyle.MODRINTH_MOBILE,
                                themeMode = settingsState.value?.themeMode ?: ThemeMode.SYSTEM,
                                onSelectStyle = { style ->
                                    coroutineScope.launch { container.settingsRepository.setThemeStyle(style) }
                                },
                                onSelectMode = { mode ->
                                    coroutineScope.launch { container.settingsRepository.setThemeMode(mode) }
                                },
                                onFinished = { crashReporting, analytics ->
                                    // Persist the consent choices, mark the wizard as answered, then apply them
                                    coroutineScope.launch(Dispatchers.IO) {
                                        container.settingsRepository.setCrashReportingEnabled(crashReporting)
                                        container.settingsRepository.setAnalyticsEnabled(analytics)
                                        // Set after both consent values, so the wizard closes only
                                        // once the choices have been stored.
                                        container.settingsRepository.setTelemetryConsentAnswered(true)
                                        // Applied directly as well, not only through the keyed
                                        // effects above, so the choices take effect even if the
                                        // settings flow has not emitted yet.
                                        TelemetryManager.updateCrashReportingConsent(this@MainActivity, crashReporting)
                                        TelemetryManager.updateAnalyticsConsent(this@MainActivity, analytics)
                                    }
                                }

                            )

                        }

                    }

                }

            }

        }

    }

}

/**
 * The app's root: the scaffold with its rail or bar around the NavHost, inside one
 * SharedTransitionLayout so routes can share elements.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun AppRoot(container: AppContainer) {
    // Until a session is authenticated, the app is the sign-in screen.
    val authState by container.authManager.state.collectAsStateWithLifecycle()
    // Any state other than Authenticated, not only a signed-out one, shows the login screen and
    // stops before the navigation controller is created.
    if (authState !is AuthState.Authenticated) {
        LoginScreen(viewModel(factory = MainActivityViewModelFactory(container, 0)))
        return
    }
    val controller = rememberNavController()
    // Opens a project's detail route by its slug.
    val openProject = remember(controller) { MainActivityNavLambda(controller, 0) }
    ModrinthScaffold(controller) {
        SharedTransitionLayout {
            // Here this is the SharedTransitionLayout's scope; providing it lets nested
            // destinations use shared-element modifiers without the scope being passed through
            // each call.
            CompositionLocalProvider(LocalSharedTransitionScope provides this) {
                // The content object is built and invoked on every composition of this block.
                MainActivityContentLambda(container, controller, openProject, 0)()
            }
        }
    }
}
