package icu.thesauna.modrinthmobile.data.repository;

import androidx.collection.ObjectListKt$$ExternalSyntheticOutline0;

import java.util.List;

import kotlin.uuid.UuidKt;

/**
 * Totals and versionCount are stored as passed in; none are derived from projects or
 * recentVersions here.
 */
public final class PortfolioOverview {

    public final List projects;
    /**
     * Held as long, so download totals beyond the int range still fit.
     */
    public final long totalDownloads;
    public final long totalFollowers;
    public final int versionCount;
    public final List recentVersions;

    public PortfolioOverview(List projects, long totalDownloads, long totalFollowers, int versionCount, List recentVersions) {
        this.projects = projects;
        this.totalDownloads = totalDownloads;
        this.totalFollowers = totalFollowers;
        this.versionCount = versionCount;
        this.recentVersions = recentVersions;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PortfolioOverview)) {
            return false;
        }
        PortfolioOverview portfolioOverview = (PortfolioOverview) obj;
        // Lists are compared by content through List.equals, so overviews built from equal but
        // distinct lists are equal.
        if (!this.projects.equals(portfolioOverview.projects) || this.totalDownloads != portfolioOverview.totalDownloads || this.totalFollowers != portfolioOverview.totalFollowers || this.versionCount != portfolioOverview.versionCount || !this.recentVersions.equals(portfolioOverview.recentVersions)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hashes every field checked in equals; a null list throws NullPointerException here.
        return this.recentVersions.hashCode() + ObjectListKt$$ExternalSyntheticOutline0.m(this.versionCount, UuidKt.m(this.totalFollowers, UuidKt.m(this.totalDownloads, this.projects.hashCode() * 31)), 31);
    }

    public final String toString() {
        return "PortfolioOverview(projects=" + this.projects + ", totalDownloads=" + this.totalDownloads + ", totalFollowers=" + this.totalFollowers + ", versionCount=" + this.versionCount + ", recentVersions=" + this.recentVersions + ")";
    }
}
