package icu.thesauna.modrinthmobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One analytics event recorded for a project. */
@Serializable
data class AnalyticsProjectEventDto(
    @SerialName("project_id") val projectId: String = "",
    val timestamp: String = "",
    val kind: String = "",
    @SerialName("version_id") val versionId: String? = null,
    @SerialName("version_name") val versionName: String? = null,
    @SerialName("version_number") val versionNumber: String? = null,
    @SerialName("status_from") val statusFrom: String? = null,
    @SerialName("status_to") val statusTo: String? = null,
)
