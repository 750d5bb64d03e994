/*
 * Lays out the inside of the description-and-gallery card: the project description in body text,
 * then a titled gallery strip. DescriptionAndGalleryCard computes hasDescription and only calls
 * this when at least one of the two parts exists, so either block may be missing here.
 */
package icu.thesauna.modrinthmobile.ui.projectdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.domain.model.CreatorProject
import icu.thesauna.modrinthmobile.domain.model.ProjectGalleryImage
import icu.thesauna.modrinthmobile.ui.components.GalleryStrip

@Composable
fun ProjectDetailDescriptionGallery(
    hasDescription: Boolean,
    project: CreatorProject,
    gallery: List<ProjectGalleryImage>,
): Unit {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Whether the description shows comes from the caller's flag, not from a check of the text
        // in this function.
        if (hasDescription) {
            Text(
                project.description,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // The gallery heading is tied to the image list, so an empty list hides both the heading
        // and the strip.
        if (gallery.isNotEmpty()) {
            Text(
                stringResource(R.string.projects_gallery),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall
            )
            GalleryStrip(gallery)
        }
    }
}
