/*
 * Maps project status strings from the API to enum constants, each carrying a human-readable label
 * for display.
 */
package icu.thesauna.modrinthmobile.domain.model

enum class ProjectStatus(val apiValue: String, val displayName: String) {
    APPROVED("approved", "Approved"),
    ARCHIVED("archived", "Archived"),
    REJECTED("rejected", "Rejected"),
    DRAFT("draft", "Draft"),
    UNLISTED("unlisted", "Unlisted"),
    PROCESSING("processing", "Processing"),
    WITHHELD("withheld", "Withheld"),
    SCHEDULED("scheduled", "Scheduled"),
    PRIVATE("private", "Private"),
    LISTED("listed", "Listed"),
    UNKNOWN("unknown", "Unknown");

    companion object {
        /**
         * Matches apiValue exactly and case-sensitively, so null or unrecognized strings such as
         * "Approved" fall back to UNKNOWN instead of throwing.
         */
        fun fromApi(value: String?): ProjectStatus =
            entries.firstOrNull { it.apiValue == value } ?: UNKNOWN
    }
}
