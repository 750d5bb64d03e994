package icu.thesauna.modrinthmobile.domain.model

import java.io.Serializable

/**
 * Project metadata used by the analytics screen.
 *
 * @property id internal ID of the represented project
 * @property title project title
 * @property iconUrl URL of the project icon, if available
 */
data class AnalyticsProject(
    val id: String,
    val title: String,
    val iconUrl: String?,
) : Serializable
