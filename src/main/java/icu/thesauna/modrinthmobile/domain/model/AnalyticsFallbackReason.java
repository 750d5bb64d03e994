package icu.thesauna.modrinthmobile.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

// Why the analytics view had to fall back.
public enum AnalyticsFallbackReason {
    MISSING_ANALYTICS_SCOPE,
    ANALYTICS_UNAVAILABLE;

    /**
     * getEntries returns this one list on every call, in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
