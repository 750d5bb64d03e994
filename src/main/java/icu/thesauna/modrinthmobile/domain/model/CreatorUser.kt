/*
 * Holds one user's account details as an immutable Serializable data class value.
 */
package icu.thesauna.modrinthmobile.domain.model

import java.io.Serializable
import java.time.Instant

/**
 * displayName, email, created and payoutData may be null; every other field is required.
 */
data class CreatorUser(
    val id: String,
    val username: String,
    val displayName: String?,
    val email: String?,
    val bio: String,
    val avatarUrl: String,
    val created: Instant?,
    val role: String,
    val payoutData: PayoutData?
) : Serializable
