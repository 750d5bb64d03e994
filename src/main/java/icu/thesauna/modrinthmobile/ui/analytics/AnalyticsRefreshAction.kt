package icu.thesauna.modrinthmobile.ui.analytics

/** Reloads the analytics data of [model]; both variants do the same work. */
class AnalyticsRefreshAction(val model: AnalyticsViewModel, val source: Byte) :
    () -> Unit {
    override fun invoke() {
        // The header's refresh (source 0) and the retry (1) lead to the same refresh() call.
        when (source.toInt()) {
            0 -> model.refresh()
            else -> model.refresh()
        }
    }
}
