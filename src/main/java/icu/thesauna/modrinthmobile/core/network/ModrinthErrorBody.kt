package icu.thesauna.modrinthmobile.core.network

import kotlinx.serialization.Serializable

/**
 * Shape of a Modrinth error response body.
 */
@Serializable
data class ModrinthErrorBody(
    val error: String? = null,
    val description: String? = null,
)
