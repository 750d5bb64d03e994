/*
 * Decodes paired project and version lists; either missing field decodes as empty.
 */
package icu.thesauna.modrinthmobile.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProjectDependencyListDto(
    val projects: List<ProjectDto> = emptyList(),
    val versions: List<VersionDto> = emptyList(),
)
