/*
 * Serializable team member record holding user identity, role, acceptance flag, optional
 * permissions and an ordering value.
 */
package icu.thesauna.modrinthmobile.domain.model

import java.io.Serializable

data class TeamMember(
    val userId: String,
    val username: String,
    val displayName: String?,
    val avatarUrl: String,
    val role: String,
    val ordering: Long,
    val accepted: Boolean,
    val permissions: ProjectPermissions?,
) : Serializable
