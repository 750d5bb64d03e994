/*
 * Maps a version's API status string to a fixed status with a label for display.
 */
package icu.thesauna.modrinthmobile.domain.model

enum class VersionStatus(val apiValue: String, val displayName: String) {
    LISTED("listed", "Listed"),
    ARCHIVED("archived", "Archived"),
    DRAFT("draft", "Draft"),
    UNLISTED("unlisted", "Unlisted"),
    SCHEDULED("scheduled", "Scheduled"),
    UNKNOWN("unknown", "Unknown");

    companion object {
        /**
         * Exact, case-sensitive match; null or any unmatched string gives UNKNOWN rather than
         * throwing.
         */
        fun fromApi(value: String?): VersionStatus =
            entries.firstOrNull { it.apiValue == value } ?: UNKNOWN
    }
}
