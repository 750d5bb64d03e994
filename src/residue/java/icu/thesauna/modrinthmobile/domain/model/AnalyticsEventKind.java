package icu.thesauna.modrinthmobile.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.uuid.UuidKt;

/**
 * The entries list is built once from values(), so it keeps declaration order.
 */
public enum AnalyticsEventKind {
    VERSION_UPLOADED,
    STATUS_CHANGED,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = UuidKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
