/*
 * Holds one project's details as an immutable value. As a Kotlin data class, its equality, hashing
 * and copy use every constructor field, and implementing Serializable marks it for Java
 * serialization.
 */
package icu.thesauna.modrinthmobile.domain.model

import java.io.Serializable
import java.time.Instant

/**
 * Only gallery has a default, an empty list, so callers may leave it out; nullable fields such as
 * slug, color and the two dates may be absent.
 */
data class CreatorProject(
    val id: String,
    val teamId: String,
    val title: String,
    val slug: String?,
    val description: String,
    val projectType: ProjectType,
    val status: ProjectStatus,
    val categories: List<String>,
    val additionalCategories: List<String>,
    val gameVersions: List<String>,
    val loaders: List<String>,
    val versions: List<String>,
    val iconUrl: String?,
    val color: Long?,
    val license: String,
    val licenseUrl: String?,
    val published: Instant?,
    val updated: Instant?,
    val downloads: Long,
    val followers: Long,
    val issuesUrl: String?,
    val sourceUrl: String?,
    val wikiUrl: String?,
    val discordUrl: String?,
    val donationUrls: List<DonationLink>,
    val monetizationStatus: String,
    val body: String,
    val gallery: List<ProjectGalleryImage> = emptyList()
) : Serializable
