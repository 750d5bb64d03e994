/*
 * Builds the views for the single-project widget by picking the most-downloaded project and
 * showing its title, downloads and followers, formatted with the given CountStyle. Like the other
 * providers, it is called through WidgetShared.reRenderAll. Launch and refresh taps are wired onto
 * the views before they are returned.
 */
package icu.thesauna.modrinthmobile.widget;

import android.content.Context;
import android.widget.RemoteViews;

import icu.thesauna.modrinthmobile.R;
import icu.thesauna.modrinthmobile.core.util.Formats;
import icu.thesauna.modrinthmobile.domain.model.CountStyle;
import icu.thesauna.modrinthmobile.domain.model.CreatorProject;

import java.util.List;

/** Widget for the most-downloaded project: title, downloads and followers. */
public final class TopProjectWidgetProvider extends BaseStatsWidgetProvider {
    @Override
    public final RemoteViews buildViews(
            Context context, List<CreatorProject> projects, boolean stale, CountStyle style) {
        RemoteViews views =
                new RemoteViews(context.getPackageName(), R.layout.widget_top_project);

        CreatorProject top = null;
        for (CreatorProject project : projects) {
            // Ties keep the earlier project; an empty list leaves top null.
            if (top == null || project.getDownloads() > top.getDownloads()) top = project;
        }
        String name =
                top != null ? top.getTitle() : context.getString(R.string.widget_top_none);
        // Covers a top project whose title is null.
        if (name == null) name = context.getString(R.string.widget_top_none);

        views.setTextViewText(R.id.widget_project_name, name);
        // Unlike the stats widget, a missing project shows a formatted zero rather than blank
        // text.
        views.setTextViewText(
                R.id.widget_downloads, Formats.count(top != null ? top.getDownloads() : 0L, style));
        views.setTextViewText(
                R.id.widget_followers, Formats.count(top != null ? top.getFollowers() : 0L, style));
        views.setTextViewText(
                R.id.widget_subtitle,
                top == null ? context.getString(R.string.widget_subtitle_empty)
                        : context.getString(R.string.widget_top_label));
        views.setTextViewText(
                R.id.widget_stale,
                context.getString(stale ? R.string.widget_stale : R.string.widget_fresh));
        WidgetShared.wireLaunch(views, context);
        // The request code derived from this class name keeps its refresh PendingIntent separate
        // from the other providers'.
        WidgetShared.wireRefresh(views, context, TopProjectWidgetProvider.class);
        return views;
    }
}
