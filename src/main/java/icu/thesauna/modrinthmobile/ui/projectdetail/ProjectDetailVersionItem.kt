/*
 * Renders one version row inside the lazy list. The LazyItemScope receiver is what makes
 * animateItem available. The row reads the version at index from the loaded list, is expanded when
 * that version's id equals changelogFor, and sends taps to toggleChangelog with that id.
 */
package icu.thesauna.modrinthmobile.ui.projectdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import icu.thesauna.modrinthmobile.domain.model.CreatorVersion
import icu.thesauna.modrinthmobile.ui.LoadState

@Composable
fun LazyItemScope.ProjectDetailVersionItem(
    success: LoadState.Success<*>,
    index: Int,
    changelogFor: String?,
    model: ProjectDetailViewModel
): Unit {
    @Suppress("UNCHECKED_CAST")
    val versions = success.data as List<CreatorVersion>
    val version = versions[index]
    VersionRow(
        version,
        changelogFor == versions[index].id,
        { model.toggleChangelog(versions[index].id) },
        Modifier.animateItem()
    )
}
