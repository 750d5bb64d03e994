/*
 * Maps a section index to one of the four project cards, casting the loaded data to
 * CreatorProject: 0 header, 1 stats, 2 description and gallery, any other value facts.
 */
package icu.thesauna.modrinthmobile.ui.projectdetail

import androidx.compose.runtime.Composable
import icu.thesauna.modrinthmobile.domain.model.CreatorProject
import icu.thesauna.modrinthmobile.ui.LoadState

@Composable
fun ProjectDetailSection(section: Int, success: LoadState.Success<*>): Unit {
    when (section) {
        0 -> HeaderCard(success.data as CreatorProject)
        1 -> StatRow(success.data as CreatorProject)
        2 -> DescriptionAndGalleryCard(success.data as CreatorProject)
        else -> FactsCard(success.data as CreatorProject)
    }
}
