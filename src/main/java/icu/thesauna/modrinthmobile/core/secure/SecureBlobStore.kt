/*
 * Stores strings in a preferences DataStore, encrypted with an AES-256-GCM key kept in the Android
 * Keystore under a package-based alias. set encrypts with a fresh cipher and saves the IV and
 * ciphertext together, and get reverses those steps. The key is loaded or generated once, on first
 * use. A failure makes get return null and makes set skip the write, so neither throws.
 */
package icu.thesauna.modrinthmobile.core.secure

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The delegate yields one DataStore per process for this name, so every instance shares the same
 * entries.
 */
internal val android.content.Context.tokenStore by preferencesDataStore(name = "modrinth_secure_store")

class SecureBlobStore(private val context: Context) {
    private val dataStore = context.tokenStore
    private val keyAlias = context.packageName + ".modrinth.token.v1"
    private val ivSeparator = "|"
    // Because the value is lazy, a failed keystore lookup is cached as null and not retried on
    // this instance.
    private val storeKey: SecretKey? by lazy { getOrCreateKey() }

    private fun cipherDecrypt(iv: ByteArray): Cipher? {
        val key = getKey() ?: return null
        return try {
            Cipher.getInstance(TRANSFORMATION).apply {
                // The IV saved with the ciphertext is reused here; doFinal checks the 128-bit tag
                // and throws if the data was altered or mismatched.
                init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(GCM_TAG_BITS, iv))
            }
        } catch (_: Throwable) {
            null
        }
    }

    private fun cipherEncrypt(): Cipher? {
        val key = getKey() ?: return null
        return try {
            Cipher.getInstance(TRANSFORMATION).apply {
                // No IV is supplied because the key requires randomized encryption, so the cipher
                // creates one, which set reads back.
                init(Cipher.ENCRYPT_MODE, key)
            }
        } catch (_: Throwable) {
            null
        }
    }

    private fun createKey(store: KeyStore): SecretKey {
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
        val params = KeyGenParameterSpec.Builder(
            keyAlias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .setRandomizedEncryptionRequired(true)
            .build()
        keyGenerator.init(params)
        return keyGenerator.generateKey()
    }

    private fun getKey(): SecretKey? = storeKey

    private fun getOrCreateKey(): SecretKey? = runCatching {
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
        // Reusing the existing key under this alias keeps earlier values readable across launches.
        val entry = keyStore.getEntry(keyAlias, null) as? KeyStore.SecretKeyEntry
        entry?.secretKey ?: createKey(keyStore)
    }.getOrNull()

    suspend fun clear() {
        // Wipes every entry in the shared store, not only those written through this key.
        dataStore.edit { it.clear() }
    }

    suspend fun get(key: String): String? {
        val stored = dataStore.data
            .map { preferences -> preferences[stringPreferencesKey(key)] }
            .first() ?: return null

        val parts = stored.split(ivSeparator)
        // Base64 never emits the separator, so a well-formed entry splits into exactly two parts;
        // any other shape counts as absent.
        if (parts.size != 2) return null

        return try {
            val iv = Base64.decode(parts[0], Base64.NO_WRAP)
            val encrypted = Base64.decode(parts[1], Base64.NO_WRAP)
            val cipher = cipherDecrypt(iv) ?: return null
            String(cipher.doFinal(encrypted))
        } catch (_: Throwable) {
            null
        }
    }

    suspend fun remove(key: String) {
        dataStore.edit { it.remove(stringPreferencesKey(key)) }
    }

    suspend fun set(key: String, value: String) {
        // Without a usable key the value is dropped and any older entry under this key is kept.
        val cipher = cipherEncrypt() ?: return
        val iv = cipher.iv
        val encrypted = cipher.doFinal(value.toByteArray())
        // Stored as "<base64 iv>|<base64 ciphertext>"
        val stored = Base64.encodeToString(iv, Base64.NO_WRAP) +
            ivSeparator +
            Base64.encodeToString(encrypted, Base64.NO_WRAP)
        dataStore.edit { it[stringPreferencesKey(key)] = stored }
    }

    private companion object {
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
        const val GCM_TAG_BITS = 128
        const val TRANSFORMATION = "AES/GCM/NoPadding"
    }
}
