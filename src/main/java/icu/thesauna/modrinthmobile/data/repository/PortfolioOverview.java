/*
 * Bundles a list of CreatorProject entries with download and follower totals, a version count and
 * a list of recent versions, each paired with a string. The constructor stores the passed lists
 * without copying them, and equality, hashing and the string form all cover every field.
 */
package icu.thesauna.modrinthmobile.data.repository;

import icu.thesauna.modrinthmobile.domain.model.CreatorProject;
import icu.thesauna.modrinthmobile.domain.model.CreatorVersion;

import java.util.List;

import kotlin.Pair;

public final class PortfolioOverview {

    public final List<CreatorProject> projects;
    public final long totalDownloads;
    public final long totalFollowers;
    public final int versionCount;
    public final List<Pair<String, CreatorVersion>> recentVersions;

    public PortfolioOverview(List<CreatorProject> projects, long totalDownloads, long totalFollowers, int versionCount, List<Pair<String, CreatorVersion>> recentVersions) {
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
        // The lists are compared through List.equals, which requires the same elements in the same
        // order, so a reordered list makes two overviews unequal.
        if (!this.projects.equals(portfolioOverview.projects) || this.totalDownloads != portfolioOverview.totalDownloads || this.totalFollowers != portfolioOverview.totalFollowers || this.versionCount != portfolioOverview.versionCount || !this.recentVersions.equals(portfolioOverview.recentVersions)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Long.hashCode folds the upper and lower 32 bits of each total together; the five parts
        // are combined in field order with multiplier 31.
        return this.recentVersions.hashCode() + (Integer.hashCode(this.versionCount) + (Long.hashCode(this.totalFollowers) + (Long.hashCode(this.totalDownloads) + this.projects.hashCode() * 31) * 31) * 31) * 31;
    }

    public final String toString() {
        return "PortfolioOverview(projects=" + this.projects + ", totalDownloads=" + this.totalDownloads + ", totalFollowers=" + this.totalFollowers + ", versionCount=" + this.versionCount + ", recentVersions=" + this.recentVersions + ")";
    }
}
