package icu.thesauna.modrinthmobile.domain.model

import java.io.Serializable
import java.time.Instant

/**
 * One version of a creator-owned project.
 */
data class CreatorVersion(
    val id: String,
    val projectId: String,
    val name: String,
    val versionNumber: String,
    val versionType: VersionType,
    val status: VersionStatus,
    val datePublished: Instant?,
    val downloads: Long,
    val featured: Boolean,
    val gameVersions: List<String>,
    val loaders: List<String>,
    val primaryFileName: String?,
    val primaryFileSize: Long,
    val primaryFileUrl: String?,
    val changelog: String?
) : Serializable
