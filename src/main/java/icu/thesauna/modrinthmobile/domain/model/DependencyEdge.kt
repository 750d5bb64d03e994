package icu.thesauna.modrinthmobile.domain.model

/**
 * One dependency of a project, as the detail page lists it: the project depended on. The
 * repository maps each entry of the dependencies response to the project itself, so the edge is
 * that project.
 */
typealias DependencyEdge = CreatorProject
