/*
 * Renders home-screen stats widgets from a locally cached project list, then starts a background
 * refresh. onUpdate reads the cache once, builds views for each widget id through buildViews, and
 * then calls WidgetShared.refreshInBackground. onReceive also starts that refresh when the custom
 * refresh action arrives. Subclasses may override buildViews but not onUpdate or onReceive.
 */
package icu.thesauna.modrinthmobile.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.core.util.Formats
import icu.thesauna.modrinthmobile.domain.model.CountStyle
import icu.thesauna.modrinthmobile.domain.model.CreatorProject

/**
 * Shared lifecycle logic for the stats widget providers: renders the cached
 * projects and schedules a background refresh.
 */
abstract class BaseStatsWidgetProvider : AppWidgetProvider() {

    /**
     * Build the widget's [RemoteViews] showing the summed downloads of
     * [projects], the project count and whether the data is stale.
     */
    open fun buildViews(
        context: Context,
        projects: List<CreatorProject>,
        stale: Boolean,
        style: CountStyle,
    ): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.widget_compact)
        // For example, projects with 120 and 30 downloads give 150, and an empty list gives 0.
        val total = projects.sumOf { it.downloads }
        views.setTextViewText(R.id.widget_downloads, Formats.count(total, style))
        // The project count is passed as a format argument for both strings, including the
        // empty-state one.
        views.setTextViewText(
            R.id.widget_subtitle,
            context.getString(
                if (projects.isEmpty()) R.string.widget_subtitle_empty
                else R.string.widget_subtitle_projects,
                projects.size,
            ),
        )
        views.setTextViewText(
            R.id.widget_stale,
            context.getString(if (stale) R.string.widget_stale else R.string.widget_fresh),
        )
        WidgetShared.wireLaunch(views, context)
        WidgetShared.wireRefresh(views, context, CompactStatsWidgetProvider::class.java)
        return views
    }

    final override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        val projects = WidgetShared.readCachedProjects(context)
        // An empty cache is rendered as stale, so the stale indicator shows until a refresh
        // supplies projects.
        appWidgetIds.forEach { id ->
            appWidgetManager.updateAppWidget(
                id,
                buildViews(context, projects, projects.isEmpty(), WidgetShared.cachedCountStyle),
            )
        }
        // Cached figures are shown first, and fresh data arrives later through the background
        // refresh.
        WidgetShared.refreshInBackground(context)
    }

    final override fun onReceive(context: Context, intent: Intent) {
        // The super call must come first because AppWidgetProvider.onReceive dispatches the
        // standard update broadcasts to onUpdate.
        super.onReceive(context, intent)
        if (intent.action == "icu.thesauna.modrinthmobile.widget.REFRESH") {
            WidgetShared.refreshInBackground(context)
        }
    }
}
