package icu.thesauna.modrinthmobile.data.repository

import icu.thesauna.modrinthmobile.data.remote.toDomain
import icu.thesauna.modrinthmobile.domain.model.ProjectDependencies
import icu.thesauna.modrinthmobile.domain.model.ProjectPermissions
import icu.thesauna.modrinthmobile.domain.model.TeamMember

/**
 * Loads data for [projectId] from the API and maps it to domain models.
 * [kind] selects the request: 0 project, 1 dependencies, 2 team members,
 * anything else the project's versions.
 */
class ProjectApiCall(
    val repository: ModrinthRepository,
    val projectId: String,
    val kind: Int,
) : suspend () -> Any {

    override suspend fun invoke(): Any {
        // The result type depends on kind, so callers must cast to match it: a list for kinds 1 to
        // 3, with kind 1 a ProjectDependencies.
        return when (kind) {
            0 -> repository.apiService.getProject(projectId).toDomain()
            1 -> {
                val dependencies = repository.apiService.getProjectDependencies(projectId)
                // map keeps the response order of projects and versions.
                ProjectDependencies(
                    dependencies.projects.map { it.toDomain() },
                    dependencies.versions.map { it.toDomain() },
                )
            }
            // Each API member becomes one TeamMember, in response order. Null permissions stay
            // null and are not wrapped.
            2 -> repository.apiService.getProjectMembers(projectId).map { member ->
                TeamMember(
                    member.user.id,
                    member.user.username,
                    // a blank display name counts as none
                    member.user.name?.takeUnless { it.isBlank() },
                    member.user.avatarUrl,
                    member.role,
                    member.ordering,
                    member.accepted,
                    member.permissions?.let { ProjectPermissions(it) },
                )
            }
            else -> repository.apiService
                .getProjectVersions(projectId, null, null, null, true)
                .map { it.toDomain() }
        }
    }
}
