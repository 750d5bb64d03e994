/*
 * Holds the four appearance values as public final fields set once by the constructor, with value
 * semantics: two instances are equal, hash alike and print alike exactly when every field matches.
 */
package icu.thesauna.modrinthmobile.data.repository;

import icu.thesauna.modrinthmobile.domain.model.DisplayCurrency;
import icu.thesauna.modrinthmobile.ui.theme.ThemeMode;
import icu.thesauna.modrinthmobile.ui.theme.ThemeStyle;

// Appearance preferences: theme, background refresh interval and display currency.
public final class AppearanceSettings {

    public final ThemeMode themeMode;
    public final ThemeStyle themeStyle;
    public final int backgroundRefreshMinutes;
    public final DisplayCurrency currency;

    public AppearanceSettings(ThemeMode themeMode, ThemeStyle themeStyle, int backgroundRefreshMinutes, DisplayCurrency currency) {
        this.themeMode = themeMode;
        this.themeStyle = themeStyle;
        this.backgroundRefreshMinutes = backgroundRefreshMinutes;
        this.currency = currency;
    }

    /**
     * Enum fields are compared with != because each enum constant is a single instance; the
     * minutes are compared as plain ints.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppearanceSettings)) {
            return false;
        }
        AppearanceSettings appearanceSettings = (AppearanceSettings) obj;
        if (this.themeMode != appearanceSettings.themeMode || this.themeStyle != appearanceSettings.themeStyle || this.backgroundRefreshMinutes != appearanceSettings.backgroundRefreshMinutes || this.currency != appearanceSettings.currency) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields in declaration order, multiplying by 31 at each step; with enum hashes
        // a, b, d and 360 minutes the result is ((a*31 + b)*31 + 360)*31 + d. A null enum field
        // throws NullPointerException here.
        return this.currency.hashCode() + (Integer.hashCode(this.backgroundRefreshMinutes) + (this.themeStyle.hashCode() + (this.themeMode.hashCode() * 31)) * 31) * 31;
    }

    public final String toString() {
        return "AppearanceSettings(themeMode=" + this.themeMode + ", themeStyle=" + this.themeStyle + ", backgroundRefreshMinutes=" + this.backgroundRefreshMinutes + ", currency=" + this.currency + ")";
    }
}
