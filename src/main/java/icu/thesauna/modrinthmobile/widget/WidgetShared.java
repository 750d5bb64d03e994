package icu.thesauna.modrinthmobile.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import icu.thesauna.modrinthmobile.R;
import icu.thesauna.modrinthmobile.domain.model.CountStyle;
import icu.thesauna.modrinthmobile.domain.model.CreatorProject;

import icu.thesauna.modrinthmobile.core.ApiCache;

import java.util.Arrays;
import java.util.List;

/** Shared render and refresh helpers for the stats home-screen widgets. */
public abstract class WidgetShared {

    /** The widget providers that can be on the home screen. */
    public static final List<Class<? extends BaseStatsWidgetProvider>> providers =
            Arrays.asList(
                    StatsWidgetProvider.class,
                    CompactStatsWidgetProvider.class,
                    TopProjectWidgetProvider.class);

    /** In-memory mirror of the user's count-style preference, updated by {@link #reRenderAll}. */
    public static volatile CountStyle cachedCountStyle = CountStyle.COMPACT;

    /**
     * Repaint every placed widget of the app with the given projects and count style. No-op when no
     * widget is placed.
     */
    public static void reRenderAll(Context context, List<CreatorProject> projects, CountStyle style) {
        // The style is stored first so it is kept even when no widget is placed or the manager is
        // null.
        cachedCountStyle = style;
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) return;
        for (Class<? extends BaseStatsWidgetProvider> providerClass : providers) {
            int[] ids = manager.getAppWidgetIds(new ComponentName(context, providerClass));
            // Providers with no placed widgets are skipped before reflection.
            if (ids.length == 0) continue;
            try {
                // This needs a no-argument constructor. Any failure here or in rendering is
                // rethrown unchanged and stops the remaining providers.
                BaseStatsWidgetProvider provider = providerClass.getDeclaredConstructor().newInstance();
                for (int id : ids) {
                    manager.updateAppWidget(id, provider.buildViews(
                            context, projects, projects.isEmpty(), style));
                }
            } catch (Throwable t) {
                // sneakyThrow never returns. Its return type only lets this be written as a throw
                // statement.
                throw sneakyThrow(t);
            }
        }
    }

    /** The last-fetched projects, if any. Empty => nothing to show yet. */
    public static List<CreatorProject> readCachedProjects(Context context) {
        // Any failure while reading is reported as an empty list, so this never throws.
        try {
            ApiCache cache = new ApiCache(context);
            @SuppressWarnings("unchecked")
            java.util.ArrayList<CreatorProject> projects =
                    (java.util.ArrayList<CreatorProject>) cache.get("user_projects");
            // Callers get a copy when data exists. Otherwise they get the immutable empty list,
            // which must not be added to.
            return projects != null ? new java.util.ArrayList<>(projects) : java.util.Collections.emptyList();
        } catch (Throwable t) {
            return java.util.Collections.emptyList();
        }
    }

    /** Enqueue a one-shot {@link StatsWidgetRefresh} worker as unique work. */
    public static void refreshInBackground(Context context) {
        try {
            // REPLACE makes a new request supersede one already queued under this name, so
            // repeated taps leave one refresh.
            WorkManager.getInstance(context)
                    .enqueueUniqueWork(
                            "stats-widget-refresh",
                            ExistingWorkPolicy.REPLACE,
                            new OneTimeWorkRequest.Builder(StatsWidgetRefresh.class).build());
        } catch (Throwable ignored) {
            // WorkManager unavailable; the widget keeps showing the cached snapshot.
        }
    }

    /** Tapping the widget launches the app. */
    public static void wireLaunch(RemoteViews views, Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Request code 0 with FLAG_UPDATE_CURRENT gives every widget one shared launch
        // PendingIntent.
        PendingIntent opener =
                PendingIntent.getActivity(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.widget_root, opener);
    }

    /**
     * Tapping the refresh button broadcasts the refresh action to the given provider class; the
     * request code keeps each provider's PendingIntent distinct.
     */
    public static void wireRefresh(
            RemoteViews views, Context context, Class<? extends BaseStatsWidgetProvider> target) {
        Intent refresh =
                new Intent(context, target)
                        .setAction("icu.thesauna.modrinthmobile.widget.REFRESH");
        // The class name's hash serves as request code, so each provider's refresh intent is kept
        // apart.
        PendingIntent refreshPending =
                PendingIntent.getBroadcast(
                        context,
                        target.getName().hashCode(),
                        refresh,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.widget_refresh, refreshPending);
    }

    /** Rethrows any throwable unchanged, without wrapping or declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates without wrapping.
        throw (T) thrown;
    }
}
