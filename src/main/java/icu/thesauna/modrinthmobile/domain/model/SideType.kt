/*
 * Side requirement levels parsed from API strings, each with a display label.
 */
package icu.thesauna.modrinthmobile.domain.model

enum class SideType(val apiValue: String, val displayName: String) {
    REQUIRED("required", "Required"),
    OPTIONAL("optional", "Optional"),
    UNSUPPORTED("unsupported", "Unsupported"),
    UNKNOWN("unknown", "Unknown");

    companion object {
        /**
         * Null or any non-matching string, including differently cased ones, yields UNKNOWN.
         */
        fun fromApi(value: String?): SideType =
            entries.firstOrNull { it.apiValue == value } ?: UNKNOWN
    }
}
