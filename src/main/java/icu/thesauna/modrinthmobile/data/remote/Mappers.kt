/*
 * Converts remote API DTOs for projects, versions, analytics, users and team members into domain
 * models. Blank optional strings become null, and timestamps are parsed into Instants through
 * toInstantOrNull, which every mapper that carries a date uses. Enum-like strings are resolved
 * through fromApi lookups. The analytics mapper does the most work. It spreads a time range evenly
 * over its metric lists, sums downloads and views per bucket, and totals playtime and revenue per
 * source project. It reads revenue through private extension properties that accept either a plain
 * number or a currency object. The mappers share no state and need no call order.
 */
package icu.thesauna.modrinthmobile.data.remote

import icu.thesauna.modrinthmobile.data.remote.dto.AnalyticsMetricDto
import icu.thesauna.modrinthmobile.data.remote.dto.AnalyticsResponseDto
import icu.thesauna.modrinthmobile.data.remote.dto.ProjectDto
import icu.thesauna.modrinthmobile.data.remote.dto.TeamMemberDto
import icu.thesauna.modrinthmobile.data.remote.dto.UserDto
import icu.thesauna.modrinthmobile.data.remote.dto.VersionDto
import icu.thesauna.modrinthmobile.domain.model.AnalyticsBucket
import icu.thesauna.modrinthmobile.domain.model.AnalyticsEvent
import icu.thesauna.modrinthmobile.domain.model.AnalyticsEventKind
import icu.thesauna.modrinthmobile.domain.model.AnalyticsProject
import icu.thesauna.modrinthmobile.domain.model.CreatorProject
import icu.thesauna.modrinthmobile.domain.model.CreatorUser
import icu.thesauna.modrinthmobile.domain.model.CreatorVersion
import icu.thesauna.modrinthmobile.domain.model.DonationLink
import icu.thesauna.modrinthmobile.domain.model.PayoutData
import icu.thesauna.modrinthmobile.domain.model.PayoutWallet
import icu.thesauna.modrinthmobile.domain.model.ProjectGalleryImage
import icu.thesauna.modrinthmobile.domain.model.ProjectPermissions
import icu.thesauna.modrinthmobile.domain.model.ProjectStatus
import icu.thesauna.modrinthmobile.domain.model.ProjectType
import icu.thesauna.modrinthmobile.domain.model.RealAnalytics
import icu.thesauna.modrinthmobile.domain.model.TeamMember
import icu.thesauna.modrinthmobile.domain.model.VersionStatus
import icu.thesauna.modrinthmobile.domain.model.VersionType
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Blank slug, icon and link URLs become null, so an empty value and a missing one look the same to
 * callers.
 */
fun ProjectDto.toDomain(): CreatorProject = CreatorProject(
    id = id,
    teamId = team,
    title = title,
    slug = slug?.takeIf { it.isNotBlank() },
    description = description,
    projectType = ProjectType.fromApi(projectType),
    status = ProjectStatus.fromApi(status),
    categories = categories,
    additionalCategories = additionalCategories,
    gameVersions = gameVersions,
    loaders = loaders,
    versions = versions,
    iconUrl = iconUrl?.takeIf { it.isNotBlank() },
    color = color,
    license = when {
        // When both parts are present the result is "Name (id)", e.g. name "MIT License" and id
        // "MIT" give "MIT License (MIT)". Otherwise whichever part is non-blank is used, and the
        // fixed "Unspecified" text is the last fallback.
        license.id.isNotBlank() && license.name.isNotBlank() -> "${license.name} (${license.id})"
        license.name.isNotBlank() -> license.name
        license.id.isNotBlank() -> license.id
        else -> "Unspecified"
    },
    licenseUrl = license.url,
    published = published.toInstantOrNull(),
    updated = updated.toInstantOrNull(),
    downloads = downloads,
    followers = followers,
    issuesUrl = issuesUrl?.takeIf { it.isNotBlank() },
    sourceUrl = sourceUrl?.takeIf { it.isNotBlank() },
    wikiUrl = wikiUrl?.takeIf { it.isNotBlank() },
    discordUrl = discordUrl?.takeIf { it.isNotBlank() },
    donationUrls = (donationUrls ?: emptyList()).map {
        // A null donation list maps to an empty list, so the domain list is never null.
        DonationLink(platform = it.platform, url = it.url)
    },
    monetizationStatus = monetizationStatus,
    body = body,
    gallery = gallery.map { imageDto ->
        ProjectGalleryImage(
            url = imageDto.url,
            title = imageDto.title?.takeIf { it.isNotBlank() },
            description = imageDto.description?.takeIf { it.isNotBlank() },
            featured = imageDto.featured
        )
    }
)

/**
 * A blank version name falls back to the version number.
 */
fun VersionDto.toDomain(): CreatorVersion {
    // Takes the file flagged primary, or else the first file. With no files at all, the file name
    // and URL are null and the size is 0.
    val primary = files.firstOrNull { it.primary } ?: files.firstOrNull()
    return CreatorVersion(
        id = id,
        projectId = projectId,
        name = name.ifBlank { versionNumber },
        versionNumber = versionNumber,
        versionType = VersionType.fromApi(versionType),
        status = VersionStatus.fromApi(status),
        datePublished = datePublished.toInstantOrNull(),
        downloads = downloads,
        featured = featured,
        gameVersions = gameVersions,
        loaders = loaders,
        primaryFileName = primary?.filename,
        primaryFileSize = primary?.size ?: 0L,
        primaryFileUrl = primary?.url,
        changelog = changelog
    )
}

/**
 * Null, blank or unparseable text gives null instead of throwing.
 */
fun String?.toInstantOrNull(): Instant? {
    if (this.isNullOrBlank()) return null
    return try {
        Instant.parse(this)
    } catch (_: DateTimeParseException) {
        // Reached when Instant.parse rejects the text. A timestamp with a numeric offset such as
        // +02:00 is parsed here and converted to the same instant.
        try {
            OffsetDateTime.parse(this).toInstant()
        } catch (_: DateTimeParseException) {
            null
        }
    }
}

/**
 * The range is in epoch milliseconds. Each inner metric list is one bucket, and the lists are
 * taken in order from rangeStartMs.
 */
fun AnalyticsResponseDto.toDomain(
    windowLabel: String,
    rangeStartMs: Long,
    rangeEndMs: Long
): RealAnalytics {
    val n = metrics.size.toLong()
    // Integer division: a range of 0 to 1000 over 3 buckets gives a duration of 333, so the
    // buckets run 0–333, 333–666 and 666–999. The remainder is left after the last end. With no
    // buckets the duration is 0, which avoids a division by zero.
    val bucketDuration = if (n == 0L) 0L else (rangeEndMs - rangeStartMs) / n
    val buckets = metrics.mapIndexed { idx, bucketMetrics ->
        val s = rangeStartMs + idx * bucketDuration
        val e = rangeStartMs + (idx + 1) * bucketDuration
        // Downloads and views are summed only from metrics of the matching kind, and a missing
        // count adds 0.
        AnalyticsBucket(
            startMs = s,
            endMs = e,
            downloads = bucketMetrics.filter { it.metricKind == "downloads" }.sumOf { it.downloads ?: 0L },
            views = bucketMetrics.filter { it.metricKind == "views" }.sumOf { it.views ?: 0L }
        )
    }

    // Flattening every bucket lets the per-project totals below cover the whole window.
    val bySourceProject = this.metrics.flatten()

    // A raw number is used as is. An object counts only when its currency, trimmed and uppercased,
    // is USD; the amount is then divided by a million, so "usd" with 2500000 gives 2.5. Any other
    // currency, or no revenue at all, gives 0.0.
    fun AnalyticsMetricDto.bucketRevenueUsd(): Double {
        rawMoneyUsd?.let { return it }
        val src = code?.trim()?.uppercase().orEmpty()
        val m = moneyMicros ?: 0L
        return when {
            src.isBlank() -> 0.0
            src == "USD" -> m / 1_000_000.0
            else -> 0.0
        }
    }

    // Metrics without a source project are dropped, and a null seconds value adds 0 to the
    // project's total.
    val playtimeBySourceProject = bySourceProject
        .filter { it.metricKind == "playtime" && it.sourceProject.isNotBlank() }
        .groupingBy { it.sourceProject }
        .fold(0L) { acc, m -> acc + (m.seconds ?: 0L) }

    val revenueBySourceProject = bySourceProject
        .filter { it.metricKind == "revenue" && it.sourceProject.isNotBlank() }
        .groupingBy { it.sourceProject }
        .fold(0.0) { acc, m -> acc + m.bucketRevenueUsd() }

    // Revenue totals per bucket, in the same order as buckets. Unlike the per-project map, these
    // totals include metrics without a source project.
    val revenueBuckets = metrics.map { bucketMetrics ->
        bucketMetrics
            .filter { it.metricKind == "revenue" }
            .fold(0.0) { acc, m -> acc + m.bucketRevenueUsd() }
    }

    // A blank project title falls back to its map key. An event whose timestamp cannot be parsed
    // gets 0 ms, and an unrecognized kind string becomes UNKNOWN.
    return RealAnalytics(
        windowLabel = windowLabel,
        buckets = buckets,
        playtimeSecondsByProject = playtimeBySourceProject,
        revenueCentsByProject = revenueBySourceProject,
        revenueByBucket = revenueBuckets,
        projects = projects.mapValues { (key, dto) ->
            AnalyticsProject(
                id = key,
                title = dto.title.ifBlank { key },
                iconUrl = dto.iconUrl?.takeIf { it.isNotBlank() }
            )
        },
        events = projectEvents.map { ev ->
            val ts = ev.timestamp.toInstantOrNull()?.toEpochMilli() ?: 0L
            AnalyticsEvent(
                projectId = ev.projectId,
                timestampMs = ts,
                kind = when (ev.kind) {
                    "status_changed" -> AnalyticsEventKind.STATUS_CHANGED
                    "version_uploaded" -> AnalyticsEventKind.VERSION_UPLOADED
                    else -> AnalyticsEventKind.UNKNOWN
                },
                versionName = ev.versionName?.takeIf { it.isNotBlank() },
                versionNumber = ev.versionNumber?.takeIf { it.isNotBlank() },
                statusFrom = ev.statusFrom?.takeIf { it.isNotBlank() },
                statusTo = ev.statusTo?.takeIf { it.isNotBlank() }
            )
        }
    )
}

/**
 * A blank display name or email becomes null, and a missing bio becomes an empty string. Payout
 * data is mapped only when present, with its wallet string resolved through PayoutWallet.fromApi.
 */
fun UserDto.toDomain(): CreatorUser = CreatorUser(
    id = id,
    username = username,
    displayName = name?.takeIf { it.isNotBlank() },
    email = email?.takeIf { it.isNotBlank() },
    bio = bio.orEmpty(),
    avatarUrl = avatarUrl,
    created = created.toInstantOrNull(),
    role = role,
    payoutData = payoutData?.let {
        PayoutData(
            balance = it.balance,
            wallet = PayoutWallet.fromApi(it.payoutWallet),
            walletType = it.payoutWalletType,
            payoutAddress = it.payoutAddress,
            paypalAddress = it.paypalAddress,
            paypalCountry = it.paypalCountry,
        )
    },
)

/** Revenue sent as a plain number or a decimal string is an amount in USD. */
private val AnalyticsMetricDto.rawMoneyUsd: Double?
    get() = (revenue as? JsonPrimitive)?.contentOrNull?.toDoubleOrNull()

/** Currency of revenue sent as an object of `currency` and `amount` in micro-units. */
private val AnalyticsMetricDto.code: String?
    get() = ((revenue as? JsonObject)?.get("currency") as? JsonPrimitive)?.contentOrNull

/** Amount of revenue sent as an object, in millionths of its currency. */
private val AnalyticsMetricDto.moneyMicros: Long?
    get() = ((revenue as? JsonObject)?.get("amount") as? JsonPrimitive)?.longOrNull

/** A blank display name counts as none; permissions the API hides stay null. */
fun TeamMemberDto.toDomain(): TeamMember = TeamMember(
    userId = user.id,
    username = user.username,
    displayName = user.name?.takeUnless { it.isBlank() },
    avatarUrl = user.avatarUrl,
    role = role,
    ordering = ordering,
    accepted = accepted,
    permissions = permissions?.let { ProjectPermissions.box_impl(it) },
)
