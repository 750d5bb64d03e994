/*
 * Collects the view model's state, sort and refreshing flows in a lifecycle-aware way. It hands
 * them, still wrapped as State holders, to ProjectsLazyContent, which builds the items of a
 * padded, evenly spaced LazyColumn.
 */
package icu.thesauna.modrinthmobile.ui.projects

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import icu.thesauna.modrinthmobile.domain.model.CreatorProject

@Composable
fun ProjectsScreen(
    model: ProjectsViewModel,
    onProjectClick: (CreatorProject) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    val state = model.state.collectAsStateWithLifecycle()
    val sort = model.sort.collectAsStateWithLifecycle()
    val isRefreshing = model.isRefreshing.collectAsStateWithLifecycle()

    // Adds fixed margins to the caller's insets: a 24dp top inset becomes 32dp, and a 48dp bottom
    // inset becomes 72dp.
    val contentTopPadding = contentPadding.calculateTopPadding() + 8.dp
    val contentBottomPadding = contentPadding.calculateBottomPadding() + 24.dp

    // The keys are the State holders rather than their values, so the content builder is reused
    // while the values change, and the values are read through the holders.
    val lazyContent = remember(isRefreshing, model, sort, state, onProjectClick) {
        ProjectsLazyContent(
            model = model,
            isRefreshing = isRefreshing,
            sort = sort,
            state = state,
            onProjectClick = onProjectClick,
        )
    }

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = 16.dp,
            top = contentTopPadding,
            end = 16.dp,
            bottom = contentBottomPadding,
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = lazyContent,
    )
}
