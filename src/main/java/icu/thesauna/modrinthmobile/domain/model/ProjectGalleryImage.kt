/*
 * Serializable gallery image with URL, optional title and description, and featured flag.
 */
package icu.thesauna.modrinthmobile.domain.model

import java.io.Serializable

data class ProjectGalleryImage(
    val url: String,
    val title: String?,
    val description: String?,
    val featured: Boolean,
) : Serializable
