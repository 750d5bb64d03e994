/*
 * Holds the analytics period, two privacy switches and the count style as public final fields,
 * with equality, hashing and a string form built from all four.
 */
package icu.thesauna.modrinthmobile.data.repository;

import icu.thesauna.modrinthmobile.domain.model.AnalyticsPeriod;
import icu.thesauna.modrinthmobile.domain.model.CountStyle;

// Privacy, analytics and display-format preferences.
public final class DataSettings {

    public final AnalyticsPeriod period;
    public final boolean crashReportingEnabled;
    public final boolean analyticsEnabled;
    public final CountStyle countStyle;

    public DataSettings(AnalyticsPeriod period, boolean crashReportingEnabled, boolean analyticsEnabled, CountStyle countStyle) {
        this.period = period;
        this.crashReportingEnabled = crashReportingEnabled;
        this.analyticsEnabled = analyticsEnabled;
        this.countStyle = countStyle;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataSettings)) {
            return false;
        }
        DataSettings dataSettings = (DataSettings) obj;
        // Both enums are compared by identity and both flags by value, so equal instances agree on
        // every field.
        if (this.period != dataSettings.period || this.crashReportingEnabled != dataSettings.crashReportingEnabled || this.analyticsEnabled != dataSettings.analyticsEnabled || this.countStyle != dataSettings.countStyle) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the fields in declaration order with multiplier 31; Boolean.hashCode gives 1231
        // for true and 1237 for false, so flipping one switch changes the hash. A null period or
        // countStyle throws NullPointerException.
        return this.countStyle.hashCode() + ((this.period.hashCode() * 31 + Boolean.hashCode(this.crashReportingEnabled)) * 31 + Boolean.hashCode(this.analyticsEnabled)) * 31;
    }

    public final String toString() {
        return "DataSettings(period=" + this.period + ", crashReportingEnabled=" + this.crashReportingEnabled + ", analyticsEnabled=" + this.analyticsEnabled + ", countStyle=" + this.countStyle + ")";
    }
}
