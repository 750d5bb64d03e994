package icu.thesauna.modrinthmobile.core

import android.content.Context
import android.util.LruCache
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * The repository's cache of API results. Each value is kept in memory and written to its own file
 * under the app's cache directory as a [DiskCache.Entry], so a fresh instance (a widget, a worker
 * after the process died) reads what another wrote. Entries are returned past their TTL as well:
 * the caller works out staleness from [ageMillis]. Every method locks on the instance, which
 * clearing the cache relies on too.
 */
class ApiCache(context: Context) {
    /** Entries read or written by this instance. */
    val memory = LruCache<String, DiskCache.Entry>(MEMORY_ENTRIES)

    /** When this instance wrote each key; the age of a key whose file has gone comes from here. */
    val writtenAt = HashMap<String, Long>()

    /** One file per key. */
    val directory = File(context.cacheDir, "api_cache")

    /** The value stored under [key], whatever its age, or null when none is stored or readable. */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> get(key: String): T? {
        val entry = memory.get(key) ?: readEntry(key)?.also { memory.put(key, it) }
        return entry?.value as T?
    }

    /**
     * Stores [value] under [key] for [ttlMs]. A list is stored as an ArrayList, so readers can
     * count on that type whatever list the caller built.
     */
    @Synchronized
    fun put(key: String, value: Any, ttlMs: Long) {
        val now = System.currentTimeMillis()
        val stored = if (value is List<*>) ArrayList(value) else value
        val entry = DiskCache.Entry(stored as Serializable, now + ttlMs)
        memory.put(key, entry)
        writtenAt[key] = now
        directory.mkdirs()
        ObjectOutputStream(fileFor(key).outputStream().buffered()).use { it.writeObject(entry) }
    }

    /**
     * How long ago [key] was written, or null when nothing is stored under it. The file's time
     * counts first, so every instance, and the app after a restart, sees the same age.
     */
    @Synchronized
    fun ageMillis(key: String): Long? {
        val at = fileFor(key).lastModified().takeIf { it > 0L } ?: writtenAt[key] ?: return null
        return System.currentTimeMillis() - at
    }

    private fun readEntry(key: String): DiskCache.Entry? =
        runCatching {
            ObjectInputStream(fileFor(key).inputStream().buffered()).use { it.readObject() as DiskCache.Entry }
        }.getOrNull()

    /** Keys hold ids and day counts only, but are hex-encoded so any key makes a safe file name. */
    private fun fileFor(key: String) =
        File(directory, key.toByteArray().joinToString("") { "%02x".format(it) })

    private companion object {
        const val MEMORY_ENTRIES = 64
    }
}
