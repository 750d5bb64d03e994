package icu.thesauna.modrinthmobile.domain.model

import java.io.Serializable

/** Projects and versions a project depends on. */
data class ProjectDependencies(
    val projects: List<CreatorProject>,
    val versions: List<CreatorVersion>
) : Serializable
