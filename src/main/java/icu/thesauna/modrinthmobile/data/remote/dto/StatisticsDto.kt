/*
 * Four aggregate counts decoded from JSON; any count missing from the payload becomes zero.
 */
package icu.thesauna.modrinthmobile.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class StatisticsDto(
    val projects: Long = 0,
    val versions: Long = 0,
    val files: Long = 0,
    val authors: Long = 0,
)
