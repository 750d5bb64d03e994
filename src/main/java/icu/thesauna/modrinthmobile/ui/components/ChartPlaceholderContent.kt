package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// kind selects the placeholder: 0 empty chart, 1 shimmer block, otherwise the dashboard skeleton.
class ChartPlaceholderContent(
    private val modifier: Modifier,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        // Any kind other than 0 or 1, including negative values, shows the dashboard skeleton.
        when (kind) {
            0 -> EmptyChart(modifier)
            1 -> ShimmerBlock(modifier)
            else -> DashboardSkeleton(modifier)
        }
    }
}
