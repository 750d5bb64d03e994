/*
 * Converts count rendering styles to and from stored strings; persistedValue and
 * fromPersistedValue round-trip both entries, and null or unrecognized stored text reads back as
 * FULL.
 */
package icu.thesauna.modrinthmobile.domain.model

/** How counts are rendered. */
enum class CountStyle {
    /** Full numbers. */
    FULL,

    /** Compact numbers. */
    COMPACT,
    ;

    val persistedValue: String
        get() =
            when (this) {
                FULL -> PERSISTED_FULL
                COMPACT -> PERSISTED_COMPACT
            }

    companion object {
        /**
         * Changing either constant would make previously saved COMPACT choices read back as FULL.
         */
        const val PERSISTED_FULL = "full"
        const val PERSISTED_COMPACT = "compact"

        fun fromPersistedValue(value: String?): CountStyle =
            when (value) {
                PERSISTED_COMPACT -> COMPACT
                else -> FULL
            }
    }
}
