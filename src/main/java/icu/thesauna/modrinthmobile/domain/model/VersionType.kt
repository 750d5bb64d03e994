/*
 * Maps a version's API type string to release, beta or alpha.
 */
package icu.thesauna.modrinthmobile.domain.model

enum class VersionType(val apiValue: String, val displayName: String) {
    RELEASE("release", "Release"),
    BETA("beta", "Beta"),
    ALPHA("alpha", "Alpha");

    companion object {
        /**
         * Null or any unmatched string falls back to RELEASE.
         */
        fun fromApi(value: String?): VersionType = entries.firstOrNull { it.apiValue == value } ?: RELEASE
    }
}
