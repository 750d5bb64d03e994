package icu.thesauna.modrinthmobile.ui.projects

import icu.thesauna.modrinthmobile.domain.model.CreatorProject

/**
 * Orders of the project list. The chips show one entry each, in this order, labelled with the
 * name; the list is sorted with [comparator] as it is laid out, so a new order needs no reload.
 */
enum class ProjectSort(val comparator: Comparator<CreatorProject>) {
    DOWNLOADS(compareByDescending { it.downloads }),
    FOLLOWERS(compareByDescending { it.followers }),
    // Projects never updated have no date and go last.
    UPDATED(compareByDescending { it.updated }),
    NAME(compareBy(String.CASE_INSENSITIVE_ORDER) { it.title }),
}
