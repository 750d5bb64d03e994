package icu.thesauna.modrinthmobile.ui.analytics

/** Reloads the analytics data of [model]; both variants do the same work. */
class AnalyticsRefreshAction(val model: AnalyticsViewModel, val classId: Byte) :
    () -> Unit {
    override fun invoke() {
        // Every classId leads to the same refresh() call.
        when (classId.toInt()) {
            0 -> model.refresh()
            else -> model.refresh()
        }
    }
}
