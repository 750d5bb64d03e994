/*
 * Keeps every user preference in one immutable value: the appearance fields that
 * AppearanceSettings also carries plus the period, privacy switches and count style that
 * DataSettings carries. The no-argument constructor supplies a default for each field, and
 * equality, hashing and the string form cover all eight fields.
 */
package icu.thesauna.modrinthmobile.data.repository;

import icu.thesauna.modrinthmobile.domain.model.AnalyticsPeriod;
import icu.thesauna.modrinthmobile.domain.model.CountStyle;
import icu.thesauna.modrinthmobile.domain.model.DisplayCurrency;
import icu.thesauna.modrinthmobile.ui.theme.ThemeMode;
import icu.thesauna.modrinthmobile.ui.theme.ThemeStyle;

// User preferences: appearance, analytics, privacy switches and display formats.
public final class Settings {

    public final ThemeMode themeMode;
    public final ThemeStyle themeStyle;
    /**
     * Interval in minutes; the default of 360 is six hours.
     */
    public final int backgroundRefreshMinutes;
    public final AnalyticsPeriod analyticsPeriod;
    public final boolean crashReportingEnabled;
    public final boolean analyticsEnabled;
    public final DisplayCurrency currency;
    public final CountStyle countStyle;

    /** The defaults used while nothing is stored. */
    public Settings() {
        // Defaults follow the system theme mode, keep both crash reporting and analytics off, and
        // use the FULL count style and the SYSTEM_DEFAULT currency.
        this(ThemeMode.SYSTEM, ThemeStyle.MODRINTH_MOBILE, 360, AnalyticsPeriod.THIRTY_DAYS, false, false, DisplayCurrency.SYSTEM_DEFAULT, CountStyle.FULL);
    }

    public Settings(ThemeMode themeMode, ThemeStyle themeStyle, int backgroundRefreshMinutes, AnalyticsPeriod analyticsPeriod, boolean crashReportingEnabled, boolean analyticsEnabled, DisplayCurrency currency, CountStyle countStyle) {
        this.themeMode = themeMode;
        this.themeStyle = themeStyle;
        this.backgroundRefreshMinutes = backgroundRefreshMinutes;
        this.analyticsPeriod = analyticsPeriod;
        this.crashReportingEnabled = crashReportingEnabled;
        this.analyticsEnabled = analyticsEnabled;
        this.currency = currency;
        this.countStyle = countStyle;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Settings)) {
            return false;
        }
        Settings settings = (Settings) obj;
        // Compares all eight fields, enums by identity and the int and booleans by value; one
        // differing switch is enough to make two Settings unequal.
        if (this.themeMode != settings.themeMode || this.themeStyle != settings.themeStyle || this.backgroundRefreshMinutes != settings.backgroundRefreshMinutes || this.analyticsPeriod != settings.analyticsPeriod || this.crashReportingEnabled != settings.crashReportingEnabled || this.analyticsEnabled != settings.analyticsEnabled || this.currency != settings.currency || this.countStyle != settings.countStyle) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields in declaration order, themeMode first and countStyle last, multiplying
        // by 31 between steps so a value's position affects the result; any null enum field throws
        // NullPointerException.
        return this.countStyle.hashCode() + ((this.currency.hashCode() + (((this.analyticsPeriod.hashCode() + (Integer.hashCode(this.backgroundRefreshMinutes) + (this.themeStyle.hashCode() + (this.themeMode.hashCode() * 31)) * 31) * 31) * 31 + Boolean.hashCode(this.crashReportingEnabled)) * 31 + Boolean.hashCode(this.analyticsEnabled)) * 31) * 31);
    }

    public final String toString() {
        return "Settings(themeMode=" + this.themeMode + ", themeStyle=" + this.themeStyle + ", backgroundRefreshMinutes=" + this.backgroundRefreshMinutes + ", analyticsPeriod=" + this.analyticsPeriod + ", crashReportingEnabled=" + this.crashReportingEnabled + ", analyticsEnabled=" + this.analyticsEnabled + ", currency=" + this.currency + ", countStyle=" + this.countStyle + ")";
    }
}
