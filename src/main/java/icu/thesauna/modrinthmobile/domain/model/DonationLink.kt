/*
 * Pairs a donation platform's name with its link URL.
 */
package icu.thesauna.modrinthmobile.domain.model

import java.io.Serializable

/**
 * Both fields are plain strings.
 */
data class DonationLink(
    val platform: String,
    val url: String
) : Serializable
