/*
 * One team membership decoded from JSON, with snake_case keys mapped to camelCase properties.
 */
package icu.thesauna.modrinthmobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TeamMemberDto(
    @SerialName("team_id") val teamId: String,
    val user: UserDto,
    val role: String = "Member",
    val permissions: Long? = null,
    val accepted: Boolean = true,
    @SerialName("payouts_split") val payoutsSplit: Long = 0,
    val ordering: Long = 0,
)
