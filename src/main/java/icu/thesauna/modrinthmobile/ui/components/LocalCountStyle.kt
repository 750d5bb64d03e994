package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.runtime.staticCompositionLocalOf
import icu.thesauna.modrinthmobile.domain.model.CountStyle

/**
 * How counts are written, from the user's settings. Static: a new style recomposes everything
 * below the provider, as every visible count must change at once.
 */
val LocalCountStyle = staticCompositionLocalOf { CountStyle.FULL }
