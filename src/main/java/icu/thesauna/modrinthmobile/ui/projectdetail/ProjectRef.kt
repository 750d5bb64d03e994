package icu.thesauna.modrinthmobile.ui.projectdetail

/**
 * A project another screen can be opened on: its slug, or its id where it has none; the detail
 * route takes either.
 */
data class ProjectRef(val slug: String)
