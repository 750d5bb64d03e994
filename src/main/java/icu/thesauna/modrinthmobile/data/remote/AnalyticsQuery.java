/*
 * Immutable value pairing an analytics request body with the millisecond window it covers and how
 * many slices the window is split into, with value-based equality so two queries match only when
 * all four fields match.
 */
package icu.thesauna.modrinthmobile.data.remote;

import icu.thesauna.modrinthmobile.data.remote.dto.AnalyticsQueryDto;

/**
 * An analytics request together with its time window and number of slices.
 */
public final class AnalyticsQuery {
    public final AnalyticsQueryDto request;
    public final long startMs;
    public final long endMs;
    public final int slices;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnalyticsQuery)) {
            return false;
        }
        AnalyticsQuery that = (AnalyticsQuery) obj;
        // The request comparison calls request.equals directly, so it relies on request being
        // non-null.
        return request.equals(that.request)&&startMs==that.startMs&&endMs==that.endMs&&slices==that.slices;
    }

    @Override
    public int hashCode() {
        // Folds request, startMs, endMs and slices in that order with multiplier 31, using the
        // same four fields as equals so equal queries hash equally.
        return Integer.hashCode(slices) + (Long.hashCode(endMs) + (Long.hashCode(startMs) + request.hashCode() * 31) * 31) * 31;
    }

    @Override
    public String toString() {
        return "AnalyticsQuery(request=" + request + ", startMs=" + startMs + ", endMs=" + endMs + ", slices=" + slices + ")";
    }

    public AnalyticsQuery(AnalyticsQueryDto request, long startMs, long endMs, int slices) {
        this.request = request;
        this.startMs = startMs;
        this.endMs = endMs;
        this.slices = slices;
    }
}
