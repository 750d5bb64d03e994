package icu.thesauna.modrinthmobile.ui.theme

/**
 * Light or dark appearance. Settings store it as an Int (1 LIGHT, 2 DARK, anything else SYSTEM),
 * and the settings screen shows one chip per entry in this order, the wizard's order too (light,
 * dark, system).
 */
enum class ThemeMode {
    LIGHT,
    DARK,
    SYSTEM,
}
