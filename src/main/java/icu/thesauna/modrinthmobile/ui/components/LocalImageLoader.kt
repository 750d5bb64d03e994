package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.runtime.staticCompositionLocalOf
import icu.thesauna.modrinthmobile.core.ImageLoader

/**
 * The app's image loader (container.imageLoader), provided once at the root. Null where none is
 * provided: images then show their placeholder and nothing is fetched.
 */
val LocalImageLoader = staticCompositionLocalOf<ImageLoader?> { null }
