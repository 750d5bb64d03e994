package icu.thesauna.modrinthmobile.domain.model

/**
 * Destination wallet a user has linked for payouts.
 */
enum class PayoutWallet(val apiValue: String, val displayName: String) {
    PAYPAL("paypal", "PayPal"),
    VENMO("venmo", "Venmo"),
    UNKNOWN("unknown", "Unknown");

    companion object {
        /**
         * Case-sensitive match; null or unlisted wallet values fall back to UNKNOWN.
         */
        fun fromApi(value: String?) = entries.firstOrNull { it.apiValue == value } ?: UNKNOWN
    }
}
