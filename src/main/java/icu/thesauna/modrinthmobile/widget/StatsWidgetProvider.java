/*
 * Builds the views for the stats widget from a list of projects. It sums downloads and followers,
 * picks the most-downloaded project, and formats every count with the given CountStyle.
 * WidgetShared.reRenderAll creates this provider by reflection and calls buildViews once per
 * placed widget id, passing stale as true when the list is empty. The returned views also carry
 * the launch and refresh tap intents.
 */
package icu.thesauna.modrinthmobile.widget;

import android.content.Context;
import android.widget.RemoteViews;

import icu.thesauna.modrinthmobile.R;
import icu.thesauna.modrinthmobile.core.util.Formats;
import icu.thesauna.modrinthmobile.domain.model.CountStyle;
import icu.thesauna.modrinthmobile.domain.model.CreatorProject;

import java.util.List;

/** Widget with total downloads and followers plus the most-downloaded project. */
public final class StatsWidgetProvider extends BaseStatsWidgetProvider {
    @Override
    public final RemoteViews buildViews(
            Context context, List<CreatorProject> projects, boolean stale, CountStyle style) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_stats);

        // Sums are kept as long; an empty list leaves both at 0.
        long totalDownloads = 0, totalFollowers = 0;
        for (CreatorProject project : projects) totalDownloads += project.getDownloads();
        for (CreatorProject project : projects) totalFollowers += project.getFollowers();
        CreatorProject top = null;
        for (CreatorProject project : projects) {
            // The strict > keeps the earliest project on ties, so downloads 5, 9, 9 pick the first
            // 9; an empty list leaves top null.
            if (top == null || project.getDownloads() > top.getDownloads()) top = project;
        }

        views.setTextViewText(R.id.widget_downloads, Formats.count(totalDownloads, style));
        views.setTextViewText(R.id.widget_followers, Formats.count(totalFollowers, style));
        // Both subtitle strings receive the project count as a format argument; an empty list
        // selects widget_subtitle_empty.
        views.setTextViewText(
                R.id.widget_subtitle,
                context.getString(projects.isEmpty()
                        ? R.string.widget_subtitle_empty
                        : R.string.widget_subtitle_projects,
                projects.size()));
        String topTitle = top != null
                ? top.getTitle()
                : context.getString(R.string.widget_top_none);
        // A top project whose title is null also falls back to the none text.
        if (topTitle == null) topTitle = context.getString(R.string.widget_top_none);
        views.setTextViewText(R.id.widget_top_name, topTitle);
        // With no top project this field is left blank rather than showing a formatted zero.
        views.setTextViewText(
                R.id.widget_top_downloads, top != null ? Formats.count(top.getDownloads(), style) : "");
        views.setTextViewText(
                R.id.widget_stale,
                context.getString(stale ? R.string.widget_stale : R.string.widget_fresh));
        WidgetShared.wireLaunch(views, context);
        // The refresh broadcast targets this class, so a tap returns to this provider type.
        WidgetShared.wireRefresh(views, context, StatsWidgetProvider.class);
        return views;
    }
}
