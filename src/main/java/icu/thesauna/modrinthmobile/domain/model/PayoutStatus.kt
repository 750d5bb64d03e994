/*
 * Maps raw payout status strings from the API to enum values, each paired with a display label.
 */
package icu.thesauna.modrinthmobile.domain.model

enum class PayoutStatus(val apiValue: String, val displayName: String) {
    SUCCESS("success", "Success"),
    PENDING("pending", "Pending"),
    FAILED("failed", "Failed"),
    CANCELLED("cancelled", "Cancelled"),
    UNKNOWN("unknown", "Unknown");

    companion object {
        /**
         * Exact, case-sensitive match; null or unrecognised input yields UNKNOWN.
         */
        fun fromApi(value: String?) = entries.firstOrNull { it.apiValue == value } ?: UNKNOWN
    }
}
