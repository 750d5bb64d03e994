/*
 * A version's download count and metadata as a Serializable value; the publish time may be null.
 */
package icu.thesauna.modrinthmobile.domain.model

import java.io.Serializable
import java.time.Instant

data class VersionDataPoint(
    val versionId: String,
    val versionName: String,
    val versionNumber: String,
    val downloads: Long,
    val published: Instant?,
    val versionType: VersionType,
) : Serializable
