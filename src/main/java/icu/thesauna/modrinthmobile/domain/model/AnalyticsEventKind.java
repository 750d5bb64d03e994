/*
 * Lists three analytics event kinds and exposes them through an EnumEntries list built once from
 * values() when the class loads.
 */
package icu.thesauna.modrinthmobile.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnalyticsEventKind {
    VERSION_UPLOADED,
    STATUS_CHANGED,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
