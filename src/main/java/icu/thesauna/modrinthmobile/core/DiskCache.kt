package icu.thesauna.modrinthmobile.core

import java.io.Serializable

/**
 * Entry and its value are Serializable, so both can be Java-serialized.
 */
class DiskCache {

    // A cached value together with the time at which it stops being valid.
    data class Entry(
        val value: Serializable,
        val expiresAt: Long,
    ) : Serializable
}
