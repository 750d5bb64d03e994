/*
 * Supplies two list slots for the projects screen. The first is a header whose refresh button
 * calls the view model's refresh. The second is a wrapping row of filter chips, one per
 * ProjectSort entry, that changes the sort. Both read current values through State holders.
 */
package icu.thesauna.modrinthmobile.ui.projects

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.ui.components.ScreenHeader

internal class ProjectsScreenSlot(
    private val model: ProjectsViewModel,
    private val sort: State<ProjectSort>,
) {
    @Composable
    fun header(scope: LazyItemScope, isRefreshing: State<Boolean>) {
        ScreenHeader(title = stringResource(R.string.projects_title), action = {
            IconButton(onClick = RefreshProjectsAction(model), enabled = !isRefreshing.value) {
                Icon(Icons.Filled.Refresh, contentDescription = null)
            }
        })
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun sortChips(scope: LazyItemScope) {
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = {
                for (item in ProjectSort.entries) {
                    FilterChip(
                        selected = sort.value == item,
                        onClick = remember(model, item.ordinal) { { model.sortBy(item) } },
                        label = { Text(item.name) },
                    )
                }
            },
        )
    }
}
