@file:JvmName("SecureBlobStoreKt")

package icu.thesauna.modrinthmobile.core.secure

import androidx.datastore.preferences.preferencesDataStore

/**
 * The property delegate keeps a single DataStore instance for this file.
 */
internal val android.content.Context.tokenStore by preferencesDataStore(name = "modrinth_secure_store")
