package icu.thesauna.modrinthmobile.data.remote

import icu.thesauna.modrinthmobile.data.remote.dto.AnalyticsMetricRequestDto
import icu.thesauna.modrinthmobile.data.remote.dto.AnalyticsQueryDto
import icu.thesauna.modrinthmobile.data.remote.dto.AnalyticsResolutionDto
import icu.thesauna.modrinthmobile.data.remote.dto.AnalyticsReturnMetricsDto
import icu.thesauna.modrinthmobile.data.remote.dto.AnalyticsTimeRangeDto
import java.time.Instant

/**
 * An analytics query over all of the user's projects (no project ids) for [start] to [end] in
 * [slices] equal buckets, each metric bucketed by project. The portfolio query asks for views,
 * downloads and playtime, and revenue too with [includeTaxBreakdown]; [revenueOnly] asks for
 * revenue alone.
 */
fun portfolio(
    start: Instant,
    end: Instant,
    slices: Int,
    includeTaxBreakdown: Boolean = false,
    revenueOnly: Boolean = false,
): AnalyticsQuery {
    val byProject = AnalyticsMetricRequestDto(bucketBy = listOf("project_id"))
    val metrics =
        if (revenueOnly) {
            AnalyticsReturnMetricsDto(projectRevenue = byProject)
        } else {
            AnalyticsReturnMetricsDto(
                projectViews = byProject,
                projectDownloads = byProject,
                projectPlaytime = byProject,
                projectRevenue = byProject.takeIf { includeTaxBreakdown },
            )
        }
    val request = AnalyticsQueryDto(
        timeRange = AnalyticsTimeRangeDto(start.toString(), end.toString(), AnalyticsResolutionDto(slices = slices)),
        returnMetrics = metrics,
        projectIds = emptyList(),
    )
    return AnalyticsQuery(request, start.toEpochMilli(), end.toEpochMilli(), slices)
}
