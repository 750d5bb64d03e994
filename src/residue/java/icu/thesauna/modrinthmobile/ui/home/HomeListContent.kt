/*
 * Builds the home screen's lazy list. Because it is a (LazyListScope) -> Unit, it can be passed
 * straight in as list content. It emits a header, then items chosen by the load state of the
 * portfolio overview, and hands the other states and callbacks on to the item builders.
 */
package icu.thesauna.modrinthmobile.ui.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import icu.thesauna.modrinthmobile.data.repository.PortfolioOverview
import icu.thesauna.modrinthmobile.ui.LoadState

class HomeListContent(
        private val state: State<*>,
        private val model: HomeViewModel,
        private val target: MutableState<Any?>,
        private val input: State<LoadState<PortfolioOverview>>,
        private val onSelect: (Any?) -> Unit,
        private val state3: State<*>,
        private val state4: State<*>,
        private val navigateToProject: (String) -> Unit,
) : (LazyListScope) -> Unit {

        override fun invoke(content: LazyListScope) {
            // The header is added before the state check, so it shows while loading, on error and
            // on success.
            content.item { homeHeaderItem(state, model, target) }

            // Copying the value into a local val lets each branch smart-cast it to read the error
            // or the data.
            val inputValue = input.value
            when (inputValue) {
                is LoadState.Loading -> {
                    content.item { loadingItem() }
                }
                is LoadState.Error -> {
                    content.item { homeErrorItem(inputValue, model) }
                }
                is LoadState.Success -> {
                    val value = inputValue.data
                    // Stale data still renders in full, with a notice item above it.
                    if (inputValue.stale) {
                        content.item { staleItem() }
                    }
                    // With no projects, only the empty item appears, and the summary and both
                    // sections are skipped.
                    if (value.projects.isEmpty()) {
                        content.item { emptyItem() }
                    } else {
                        content.item { portfolioSummaryItem(value, onSelect, state3, state4) }
                        content.item { TopProjectsSection(value, navigateToProject) }
                        content.item { RecentActivitySection(value, navigateToProject) }
                    }
                }
            }
        }
    }
