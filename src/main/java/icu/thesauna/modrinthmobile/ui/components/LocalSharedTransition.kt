package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.compositionLocalOf

/**
 * The SharedTransitionLayout around the navigation host, for shared-element transitions between
 * routes. Null outside one, where elements simply appear without a shared transition.
 */
val LocalSharedTransitionScope = compositionLocalOf<SharedTransitionScope?> { null }

/** The AnimatedVisibilityScope of the route being shown; null outside a NavHost destination. */
val LocalAnimatedVisibilityScope = compositionLocalOf<AnimatedVisibilityScope?> { null }
