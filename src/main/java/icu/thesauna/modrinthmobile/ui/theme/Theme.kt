/*
 * Builds the app's Material 3 theme. Four fixed colour schemes are assembled once from ColorKt's
 * packed values through packed, and ModrinthTheme picks one of them from the chosen style and
 * mode, or asks the platform for wallpaper colours. It then passes that scheme to MaterialTheme
 * along with ModrinthShapes and ModrinthTypography. The mode is resolved to a single dark flag
 * first, and that flag alone chooses between a style's light and dark scheme, so every style
 * answers both modes. The schemes are top-level vals, built once per process rather than on each
 * recomposition.
 */
package icu.thesauna.modrinthmobile.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import icu.thesauna.modrinthmobile.ui.theme.ColorKt.*

/** ColorKt keeps each colour in Compose's packed form; this reads one back as a Color. */
private fun packed(value: Long) = Color(value.toULong())

/** Warm neutrals with the Modrinth green as primary and yellow accents. */
private val MobileLightColors = lightColorScheme(
    primary = packed(Green40),
    onPrimary = Color.White,
    primaryContainer = packed(Green90),
    onPrimaryContainer = packed(Green10),
    secondary = packed(Yellow40),
    onSecondary = Color.White,
    secondaryContainer = packed(Yellow90),
    onSecondaryContainer = packed(Yellow10),
    tertiary = packed(Yellow30),
    onTertiary = Color.White,
    tertiaryContainer = packed(Yellow90),
    onTertiaryContainer = packed(Yellow10),
    background = packed(MmLightBackground),
    onBackground = packed(MmLightOnSurface),
    surface = packed(MmLightSurface),
    onSurface = packed(MmLightOnSurface),
    surfaceVariant = packed(MmLightSurfaceVariant),
    onSurfaceVariant = packed(MmLightOnSurfaceVariant),
    outline = packed(MmLightOutline),
    outlineVariant = packed(MmLightOutlineVariant),
    surfaceContainerLow = packed(MmLightSurfaceContainerLow),
    surfaceContainer = packed(MmLightSurfaceContainer),
    surfaceContainerHigh = packed(MmLightSurfaceContainerHigh),
)

/**
 * Dark counterpart of MobileLightColors. Primary and secondary move to the light tones Green80 and
 * Yellow80, with the darkest tones as their on-colours, and tertiary takes Amber60 instead of a
 * yellow. Any role not named here keeps darkColorScheme's default value.
 */
private val MobileDarkColors = darkColorScheme(
    primary = packed(Green80),
    onPrimary = packed(Green10),
    primaryContainer = packed(Green30),
    onPrimaryContainer = packed(Green90),
    secondary = packed(Yellow80),
    onSecondary = packed(Yellow10),
    secondaryContainer = packed(Yellow30),
    onSecondaryContainer = packed(Yellow90),
    tertiary = packed(Amber60),
    onTertiary = packed(Yellow10),
    tertiaryContainer = packed(Yellow30),
    onTertiaryContainer = packed(Yellow90),
    background = packed(MmDarkBackground),
    onBackground = packed(MmDarkOnSurface),
    surface = packed(MmDarkSurface),
    onSurface = packed(MmDarkOnSurface),
    surfaceVariant = packed(MmDarkSurfaceVariant),
    onSurfaceVariant = packed(MmDarkOnSurfaceVariant),
    outline = packed(MmDarkOutline),
    outlineVariant = packed(MmDarkOutlineVariant),
    surfaceContainerLow = packed(MmDarkSurfaceContainerLow),
    surfaceContainer = packed(MmDarkSurfaceContainer),
    surfaceContainerHigh = packed(MmDarkSurfaceContainerHigh),
)

/** Green-tinted neutrals, green primary and secondary, yellow as the only accent. */
private val GreenLightColors = lightColorScheme(
    primary = packed(Green40),
    onPrimary = Color.White,
    primaryContainer = packed(Green90),
    onPrimaryContainer = packed(Green10),
    secondary = packed(Green30),
    onSecondary = Color.White,
    secondaryContainer = packed(Green90),
    onSecondaryContainer = packed(Green10),
    tertiary = packed(Yellow40),
    onTertiary = Color.White,
    tertiaryContainer = packed(Yellow90),
    onTertiaryContainer = packed(Yellow10),
    background = packed(MgLightBackground),
    onBackground = packed(MgLightOnSurface),
    surface = packed(MgLightSurface),
    onSurface = packed(MgLightOnSurface),
    surfaceVariant = packed(MgLightSurfaceVariant),
    onSurfaceVariant = packed(MgLightOnSurfaceVariant),
    outline = packed(MgLightOutline),
    outlineVariant = packed(MgLightOutlineVariant),
    surfaceContainerLow = packed(MgLightSurfaceContainerLow),
    surfaceContainer = packed(MgLightSurfaceContainer),
    surfaceContainerHigh = packed(MgLightSurfaceContainerHigh),
)

/**
 * Dark counterpart of GreenLightColors. Green primary and secondary sit on Green10, with Yellow70
 * as the only accent, and the neutrals come from the Mg dark palette.
 */
private val GreenDarkColors = darkColorScheme(
    primary = packed(Green70),
    onPrimary = packed(Green10),
    primaryContainer = packed(Green20),
    onPrimaryContainer = packed(Green90),
    secondary = packed(Green80),
    onSecondary = packed(Green10),
    secondaryContainer = packed(Green30),
    onSecondaryContainer = packed(Green90),
    tertiary = packed(Yellow70),
    onTertiary = packed(Yellow10),
    tertiaryContainer = packed(Yellow30),
    onTertiaryContainer = packed(Yellow90),
    background = packed(MgDarkBackground),
    onBackground = packed(MgDarkOnSurface),
    surface = packed(MgDarkSurface),
    onSurface = packed(MgDarkOnSurface),
    onSurfaceVariant = packed(MgDarkOnSurfaceVariant),
    outline = packed(MgDarkOutline),
    outlineVariant = packed(MgDarkOutlineVariant),
    surfaceContainerLow = packed(MgDarkSurfaceContainerLow),
    surfaceContainer = packed(MgDarkSurfaceContainer),
    surfaceContainerHigh = packed(MgDarkSurfaceContainerHigh),
)

/**
 * The app's MaterialTheme. MATERIAL_YOU takes the wallpaper colours where the platform has them
 * (Android 12 and later) and the Modrinth Mobile scheme elsewhere; SYSTEM follows the device's
 * dark setting.
 */
@Composable
fun ModrinthTheme(
    themeStyle: ThemeStyle,
    themeMode: ThemeMode,
    content: @Composable () -> Unit,
) {
    // SYSTEM asks the device through isSystemInDarkTheme each time this composes. LIGHT and DARK
    // fix the answer whatever the device setting is.
    val dark = when (themeMode) {
        ThemeMode.SYSTEM -> isSystemInDarkTheme()
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
    }
    // Only the dynamic schemes use the context, which supplies the wallpaper-derived colours.
    val context = LocalContext.current
    // Example: MATERIAL_YOU with DARK on an API 30 device takes the first branch and gets
    // MobileDarkColors, while the same choice on API 31 gets dynamicDarkColorScheme.
    // MODRINTH_GREEN with SYSTEM on a device set to dark gets GreenDarkColors.
    val colorScheme: ColorScheme = when (themeStyle) {
        ThemeStyle.MATERIAL_YOU -> when {
            // This version check must stay first. The dynamic scheme functions exist only from
            // Android 12 (S), so older devices fall back to the same schemes MODRINTH_MOBILE
            // gives.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S -> if (dark) MobileDarkColors else MobileLightColors
            dark -> dynamicDarkColorScheme(context)
            else -> dynamicLightColorScheme(context)
        }
        ThemeStyle.MODRINTH_MOBILE -> if (dark) MobileDarkColors else MobileLightColors
        ThemeStyle.MODRINTH_GREEN -> if (dark) GreenDarkColors else GreenLightColors
    }
    // Only the colours depend on the arguments; shapes and typography are the same for every style
    // and mode.
    MaterialTheme(
        colorScheme = colorScheme,
        shapes = ModrinthShapes,
        typography = ModrinthTypography,
        content = content,
    )
}
