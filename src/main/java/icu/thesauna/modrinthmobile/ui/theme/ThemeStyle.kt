package icu.thesauna.modrinthmobile.ui.theme

/**
 * Colour scheme family. Settings store "material_you" and "modrinth_green"; anything else,
 * including nothing stored, reads back as [MODRINTH_MOBILE].
 */
enum class ThemeStyle {
    MATERIAL_YOU,
    MODRINTH_MOBILE,
    MODRINTH_GREEN,
}
