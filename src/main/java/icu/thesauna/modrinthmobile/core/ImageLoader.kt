package icu.thesauna.modrinthmobile.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Loads project icons, avatars and gallery images over the app's HTTP client and keeps the decoded
 * bitmaps in a memory cache sized in bytes, which the app empties when the system asks it to trim
 * memory.
 */
class ImageLoader(private val client: OkHttpClient) {
    val memoryCache: LruCache<String, Bitmap>? =
        object : LruCache<String, Bitmap>(MEMORY_BYTES) {
            override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
        }

    /** The image at [url], or null when it cannot be fetched or decoded. */
    suspend fun load(url: String): Bitmap? {
        memoryCache?.get(url)?.let { return it }
        return withContext(Dispatchers.IO) {
            runCatching {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) return@use null
                    BitmapFactory.decodeStream(response.body.byteStream())
                }
            }.getOrNull()?.also { memoryCache?.put(url, it) }
        }
    }

    private companion object {
        const val MEMORY_BYTES = 16 * 1024 * 1024
    }
}
