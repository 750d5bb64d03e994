/*
 * Widget provider adding no members; all behavior is inherited from BaseStatsWidgetProvider.
 */
package icu.thesauna.modrinthmobile.widget;

public final class CompactStatsWidgetProvider extends BaseStatsWidgetProvider {
}
