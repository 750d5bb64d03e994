package icu.thesauna.modrinthmobile.ui.settings

/** Empties the in-memory caches and deletes the files in the cache directory. */
internal class ClearCacheJob(
    private val model: SettingsViewModel,
) : () -> Unit {
    override fun invoke() {
        val cache = model.container.cache
        // Locked on the cache object so all three stores are emptied as one step. A missing
        // directory is skipped.
        synchronized(cache) {
            cache.memory.evictAll()
            cache.writtenAt.clear()
            cache.directory.listFiles()?.forEach { it.delete() }
        }
    }
}
