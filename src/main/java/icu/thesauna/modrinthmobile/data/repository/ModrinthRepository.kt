package icu.thesauna.modrinthmobile.data.repository

import icu.thesauna.modrinthmobile.core.ApiCache
import icu.thesauna.modrinthmobile.core.auth.AuthManager
import icu.thesauna.modrinthmobile.core.network.ApiException
import icu.thesauna.modrinthmobile.core.network.ConnectivityObserver
import icu.thesauna.modrinthmobile.core.network.ModrinthErrorBody
import icu.thesauna.modrinthmobile.core.network.ModrinthHttp
import icu.thesauna.modrinthmobile.core.network.RateLimitTracker
import icu.thesauna.modrinthmobile.data.remote.AnalyticsApiService
import icu.thesauna.modrinthmobile.data.remote.ModrinthApiService
import icu.thesauna.modrinthmobile.data.remote.portfolio
import icu.thesauna.modrinthmobile.data.remote.toDomain
import icu.thesauna.modrinthmobile.domain.model.AnalyticsFallbackReason
import icu.thesauna.modrinthmobile.domain.model.AnalyticsProject
import icu.thesauna.modrinthmobile.domain.model.AnalyticsResult
import icu.thesauna.modrinthmobile.domain.model.Cached
import icu.thesauna.modrinthmobile.domain.model.CreatorProject
import icu.thesauna.modrinthmobile.domain.model.CreatorUser
import icu.thesauna.modrinthmobile.domain.model.CreatorVersion
import icu.thesauna.modrinthmobile.domain.model.CumulativePoint
import icu.thesauna.modrinthmobile.domain.model.DependencyEdge
import icu.thesauna.modrinthmobile.domain.model.DerivedAnalytics
import icu.thesauna.modrinthmobile.domain.model.PayoutBalance
import icu.thesauna.modrinthmobile.domain.model.RealAnalytics
import icu.thesauna.modrinthmobile.domain.model.TeamMember
import icu.thesauna.modrinthmobile.domain.model.VersionDataPoint
import icu.thesauna.modrinthmobile.domain.model.windowLabelFor
import java.io.IOException
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException

/**
 * The single source of truth the ViewModels talk to. Wraps network calls
 * with the shared [ApiCache] and serves stale cached values when a call fails.
 */
@Suppress("TooManyFunctions")
class ModrinthRepository(
    private val apiService: ModrinthApiService,
    private val analyticsApiService: AnalyticsApiService,
    private val connectivityObserver: ConnectivityObserver,
    private val cache: ApiCache,
    val rateLimitTracker: RateLimitTracker,
    /** Told of every failed call: a 401 for the session token turns the session Expired. */
    private val authManager: AuthManager,
) {
    /**
     * Set by requireUserId after the first successful lookup and reused by later project-list
     * fetches.
     */
    private var cachedUserId: String? = null

    /** Serialises first-fetch so two concurrent callers don't both hit the network. */
    private val userMutex = Mutex()
    /**
     * Kotlin's Mutex is not reentrant, so code inside one of these locks must not call the getter
     * holding the same lock. getUserProjects takes projectsMutex and then userMutex via
     * requireUserId.
     */
    private val projectsMutex = Mutex()
    private val versionsMutex = Mutex()
    private val analyticsMutex = Mutex()

    suspend fun getCurrentUser(): Result<Cached<CreatorUser>> =
        userMutex.withLock {
            runNetworkCall(
                cacheKey = "current_user",
                ttlMs = 300000L,
                readCache = { cache.get<CreatorUser>("current_user") },
                writeCache = { cache.put("current_user", it, 300000L) },
            ) {
                apiService.getCurrentUser().toDomain()
            }
        }

    /** Same as [getCurrentUser]. */
    suspend fun getUser(): Result<Cached<CreatorUser>> = getCurrentUser()

    /** Same as [getUserProjects]. */
    suspend fun getMyProjects(): Result<Cached<List<CreatorProject>>> = getUserProjects()

    /**
     * Whether the API accepts [raw] as a token: the current user loads with it. Nothing is
     * cached, and any failure counts as a rejection.
     */
    suspend fun validateToken(raw: String): Boolean = runCatching { apiService.getCurrentUser(raw) }.isSuccess

    suspend fun getUserProjects(): Result<Cached<List<CreatorProject>>> =
        projectsMutex.withLock {
            runNetworkCall(
                cacheKey = "user_projects",
                ttlMs = 300000L,
                readCache = { cache.get<List<CreatorProject>>("user_projects") },
                writeCache = {
                    cache.put("user_projects", it, 300000L)
                },
            ) {
                // A user id that can't be resolved throws the lookup's own failure inside fetch.
                apiService.getUserProjects(requireUserId()).map { it.toDomain() }
            }
        }

    /**
     * No mutex here, so concurrent calls for the same project may each fetch; the cache slot keeps
     * the last write, with a 2-minute TTL.
     */
    suspend fun getProject(projectId: String): Result<Cached<CreatorProject>> {
        val key = "project_" + projectId
        return runNetworkCall(
            cacheKey = key,
            ttlMs = 120000L,
            readCache = { cache.get<CreatorProject>(key) },
            writeCache = { cache.put(key, it, 120000L) },
        ) {
            apiService.getProject(projectId).toDomain()
        }
    }

    suspend fun getProjectMembers(projectId: String): Result<Cached<List<TeamMember>>> {
        val key = "members_" + projectId
        return runNetworkCall(
            cacheKey = key,
            ttlMs = 1800000L,
            readCache = { cache.get<List<TeamMember>>(key) },
            writeCache = { cache.put(key, it, 1800000L) },
        ) {
            apiService.getProjectMembers(projectId).map { it.toDomain() }
        }
    }

    suspend fun getProjectVersions(projectId: String): Result<Cached<List<CreatorVersion>>> =
        versionsMutex.withLock {
            val key = "versions_" + projectId
            runNetworkCall(
                cacheKey = key,
                ttlMs = 120000L,
                readCache = { cache.get<List<CreatorVersion>>(key) },
                writeCache = { cache.put(key, it, 120000L) },
            ) {
                apiService.getProjectVersions(projectId, null, null, null, true).map { it.toDomain() }
            }
        }

    private companion object {
        /** Day-bucket label style for cumulative-downloads x-axes. */
        val dayLabelFormatter: DateTimeFormatter =
            DateTimeFormatter.ofPattern(
                "MMM d",
            )
    }

    /** The window start: [days] before [now], or the earliest publish date for all-time. */
    private suspend fun analyticsWindowStart(
        days: Int,
        now: Instant,
    ): Instant? =
        if (days > 0) {
            // For example, days = 7 is exactly 7 × 24 h before now, not the start of a calendar
            // day.
            now.minus(days.toLong(), ChronoUnit.DAYS)
        } else {
            getUserProjects().getOrNull()
                ?.value?.mapNotNull { it.published }?.minOrNull()
        }

    /**
     * Live Labrinth analytics aggregated server-side: resolution by window size,
     * project keys missing from the response resolved to titles from the cached
     * project list, and a second query for revenue that falls back to empty when
     * it fails. Throws when the main call fails so [getAnalytics] falls back to
     * the derived view with an honest reason.
     */
    @Suppress("ThrowsCount")
    private suspend fun fetchRealAnalytics(days: Int): RealAnalytics {
        // The window end is taken once, so the main query, the revenue query and the all-time
        // anchor all share the same instant.
        val now = Instant.now()
        // All-time (days <= 0) anchors on the earliest publish date among the user's projects. A
        // failed project fetch or no published project throws ApiException.Unknown, and
        // getAnalytics reports that as ANALYTICS_UNAVAILABLE.
        val windowStart = analyticsWindowStart(days, now)
            ?: throw ApiException.Unknown("No project publication date to anchor an all-time range")
        val resolution =
            when {
                // Bucket count grows with the window: 7 days gives 12 buckets, 90 days gives 24,
                // and 365 days or all-time gives 52.
                days in 1 until 31 -> 12
                days in 31 until 91 -> 24
                else -> 52
            }
        val main =
            portfolio(
                windowStart,
                now,
                resolution,
                includeTaxBreakdown = true,
            )
        val results =
            analyticsApiService.queryAnalytics(main.request)
        val real = results.toDomain(windowLabelFor(days), main.startMs, main.endMs)
        val revenue =
            runCatching {
                val revenueQuery = portfolio(windowStart, now, resolution, revenueOnly = true)
                analyticsApiService.queryAnalytics(revenueQuery.request)
                    .toDomain(windowLabelFor(days), revenueQuery.startMs, revenueQuery.endMs)
            }.getOrNull()
        val revenueCentsByProject = revenue?.revenueCentsByProject ?: emptyMap()
        val revenueByBucket = revenue?.revenueByBucket ?: emptyList()
        // This copies the map so missing keys can be added without touching real.projects.
        val projects = HashMap(real.projects)
        if (projects.isNotEmpty()) {
            val byId = HashMap<String, CreatorProject>()
            val bySlug = HashMap<String, CreatorProject>()
            // This reads the cache directly, with no network call; an empty or missing project
            // list leaves every unmatched key titled by its raw key.
            for (project in cache.get<List<CreatorProject>>("user_projects").orEmpty()) {
                byId[project.id] = project
                project.slug?.let { bySlug[it] = project }
            }
            // Keys seen only in playtime or revenue are matched by id or slug against the cached projects.
            for (key in real.playtimeSecondsByProject.keys + revenueCentsByProject.keys) {
                if (!projects.containsKey(key)) {
                    val project = byId[key] ?: bySlug[key]
                    projects[key] =
                        if (project != null) {
                            // A blank icon URL is stored as null.
                            AnalyticsProject(project.id, project.title, project.iconUrl?.takeIf { it.isNotBlank() })
                        } else {
                            // With no id or slug match, the key serves as both id and title.
                            AnalyticsProject(key, key, null)
                        }
                }
            }
        }
        // Revenue figures from the second query replace whatever the main query carried, and are
        // empty when that query failed.
        return real.copy(
            revenueCentsByProject = revenueCentsByProject,
            revenueByBucket = revenueByBucket,
            projects = projects,
        )
    }

    suspend fun getAnalytics(
        days: Int,
        projectId: String,
    ): Result<Cached<AnalyticsResult>> =
        analyticsMutex.withLock {
            // The key depends only on days, so every projectId shares one real result; projectId
            // is used only for the derived fallback.
            val key = "analytics_all_" + days
            val real =
                runCatching { fetchRealAnalytics(days) }
            real.fold(
                onSuccess = {
                    cache.put(key, it, 300000L)
                    Result.success(Cached.fresh<AnalyticsResult>(AnalyticsResult.Real(it)))
                },
                onFailure = { error ->
                    val apiError = error.toApiException()
                    // A cached authorised pull is honest to keep serving — but
                    // 401 means the scope itself was revoked, where labelled
                    // derived stats beat silently extending a result the
                    // server no longer authorises.
                    val cachedReal =
                        if (apiError is ApiException.Unauthorized) {
                            null
                        } else {
                            cache.get<RealAnalytics>(key)
                        }
                    if (cachedReal != null) {
                        // An unknown age is treated as infinitely old, so the cached result is
                        // flagged stale.
                        val age = cache.ageMillis(key) ?: Long.MAX_VALUE
                        Result.success(
                            Cached<AnalyticsResult>(
                                AnalyticsResult.Real(cachedReal),
                                System.currentTimeMillis() - age,
                                age > 300000L,
                            ),
                        )
                    } else {
                        val reason =
                            if (apiError is ApiException.Unauthorized || apiError is ApiException.Forbidden) {
                                AnalyticsFallbackReason.MISSING_ANALYTICS_SCOPE
                            } else {
                                AnalyticsFallbackReason.ANALYTICS_UNAVAILABLE
                            }
                        // This fallback runs only when no cached real result can be served. If the
                        // version fetch also fails, that failure is returned, and nothing is
                        // written under the analytics key.
                        getProjectAnalytics(days, projectId).map {
                            Cached<AnalyticsResult>(
                                AnalyticsResult.Derived(it.value, reason),
                                it.cachedAtEpochMillis,
                                it.stale,
                            )
                        }
                    }
                },
            )
        }

    /**
     * Labrinth-reported withdrawal balance for the signed-in creator. Unlike
     * analytics this is never derived or cached — it is a live figure, and a
     * missing-scope response yields a zero balance flagged
     * [PayoutBalance.unavailable]. A scope-less token is an honest
     * no-balance state, not an error; transport and server failures still
     * fail so the UI can offer a retry.
     */
    suspend fun getBalance(): Result<PayoutBalance> =
        runCatching {
            // No cache and no mutex here, so every call hits the network.
            val dto = analyticsApiService.getPayoutBalance()
            PayoutBalance(dto.available, dto.pending, dto.withdrawnLifetime, dto.withdrawnYtd)
        }
            .recoverCatching { error ->
                when (val apiError = error.toApiException()) {
                    is ApiException.Unauthorized, is ApiException.Forbidden ->
                        PayoutBalance(0.0, 0.0, 0.0, 0.0, unavailable = true)

                    else -> throw apiError
                }
            }

    /**
     * Lightweight dashboard derivations: a single project's version list
     * filtered to [days] (or unbounded for "All time") and turned into
     * cumulative-download series + summary counts. No new network calls
     * beyond [getProjectVersions], which is already cached.
     */
    @Suppress("ReturnCount")
    suspend fun getProjectAnalytics(
        days: Int,
        projectId: String,
    ): Result<Cached<DerivedAnalytics>> {
        val versions =
            getProjectVersions(projectId).getOrElse {
                return Result.failure(it)
            }
        val zone = ZoneId.systemDefault()
        val today = LocalDate.now(zone)
        val cutoff: LocalDate? =
            if (days <= 0) {
                null
            } else {
                // The cutoff is inclusive. For days = 7 on the 10th, versions published on the 3rd
                // are kept.
                today.minusDays(days.toLong())
            }
        val filtered =
            versions.value
                .filter { version ->
                    val published = version.datePublished ?: return@filter false
                    // The day is taken in the device's time zone, so a version near midnight UTC
                    // can fall on either side of the cutoff depending on the zone.
                    val date = published.atZone(zone).toLocalDate()
                    cutoff == null || !date.isBefore(cutoff)
                }.sortedBy { it.datePublished }
        val points =
            filtered.map {
                VersionDataPoint(
                    versionId = it.id,
                    versionName = it.name,
                    versionNumber = it.versionNumber,
                    downloads = it.downloads,
                    published = it.datePublished,
                    versionType = it.versionType,
                )
            }
        // Cumulative-downloads series: one point per version, labelled by its
        // local publish day, so the curve walks up as each version publishes.
        var running = 0L
        val cumulative =
            points.map { point ->
                running += point.downloads
                // Versions published on the same local day get identical labels.
                val xLabel =
                    point.published
                        ?.atZone(zone)
                        ?.toLocalDate()
                        ?.let(dayLabelFormatter::format)
                        ?: point.versionNumber
                CumulativePoint(label = xLabel, value = running)
            }
        val totalDownloads = points.sumOf { it.downloads }
        val windowLabel = windowLabelFor(days)
        // Freshness and timestamp come from the version list this was derived from.
        return Result.success(
            Cached(
                value =
                    DerivedAnalytics(
                        windowLabel = windowLabel,
                        totalDownloads = totalDownloads,
                        totalFollowers = 0L,
                        versionCount = points.size,
                        points = points,
                        cumulativeDownloads = cumulative,
                        peak =
                            (points.maxOfOrNull { it.downloads }
                                ?: 0L),
                    ),
                cachedAtEpochMillis = versions.cachedAtEpochMillis,
                stale = versions.stale,
            ),
        )
    }

    suspend fun getProjectDependencies(projectId: String): Result<Cached<List<DependencyEdge>>> {
        val key = "deps_" + projectId
        return runNetworkCall(
            cacheKey = key,
            ttlMs = 600000L,
            readCache = { cache.get<List<DependencyEdge>>(key) },
            writeCache = { cache.put(key, it, 600000L) },
        ) {
            apiService.getProjectDependencies(projectId).projects.map { it.toDomain() }
        }
    }

    /**
     * Portfolio-level rollup combining the project list with each project's
     * version snapshot.
     */
    suspend fun getPortfolioOverview(): Result<Cached<PortfolioOverview>> {
        val projectsCached = getUserProjects().getOrElse { return Result.failure(it) }
        val projects = projectsCached.value
        val versionsByProject =
            if (projects.isEmpty()) {
                emptyList()
            } else {
                // Versions are fetched one project at a time, each through versionsMutex. A
                // project whose versions fail counts as having none rather than failing the
                // overview.
                projects.map { project ->
                    project.id to
                        getProjectVersions(project.id).getOrNull()?.value.orEmpty()
                }
            }
        val totalDownloads = projects.sumOf { it.downloads }
        val totalFollowers = projects.sumOf { it.followers }
        val totalVersions = versionsByProject.sumOf { it.second.size }
        val flat =
            versionsByProject
                .flatMap { (projectId, versions) ->
                    versions.map { projectId to it }
                }
                .sortedWith(
                    compareByDescending<Pair<String, CreatorVersion>> { (_, version) ->
                        version.datePublished?.epochSecond ?: Long.MIN_VALUE
                    }.then(
                        compareByDescending { (_, version) ->
                            version.versionNumber
                        },
                    ),
                )
                .take(8)
        val overview =
            PortfolioOverview(
                projects,
                totalDownloads,
                totalFollowers,
                totalVersions,
                flat,
            )
        // Freshness reflects the project list only, not the per-project version fetches.
        return Result.success(
            Cached(overview, projectsCached.cachedAtEpochMillis, projectsCached.stale),
        )
    }

    /**
     * Resolves at most one network lookup per success; a failed lookup is not remembered, so the
     * next call retries.
     */
    private suspend fun requireUserId(): String =
        cachedUserId
            ?: getCurrentUser().getOrThrow().value.id.also { cachedUserId = it }

    /** Forgets the signed-in user's id, so after sign-out the next session resolves its own. */
    fun forgetUser() {
        cachedUserId = null
    }

    /**
     * Generic network-then-cache wrapper: try the network, write fresh data
     * into the per-call cache slot, and on failure fall back to the cached
     * value with the appropriate stale flag — except for `Unauthorized`,
     * where we refuse to leak cached content into the unauth UI.
     */
    private suspend fun <T : Any> runNetworkCall(
        cacheKey: String,
        ttlMs: Long,
        readCache: () -> T?,
        writeCache: (T) -> Unit,
        fetch: suspend () -> T,
    ): Result<Cached<T>> {
        val fresh = runCatching {
            // writeCache runs inside runCatching, so a cache write that throws is handled like a
            // failed fetch and falls back to the older cached value.
            val value = fetch()
            writeCache(value)
            value
        }
        return fresh.fold(
            onSuccess = { Result.success(Cached.fresh(it)) },
            onFailure = { raw ->
                val error = raw.toApiException()
                // The next session may be another creator's, so the user id goes with this one.
                if (authManager.isCredentialError(error)) {
                    forgetUser()
                    authManager.markExpired()
                }
                val cached = readCache()
                if (cached != null && error !is ApiException.Unauthorized) {
                    val age = cache.ageMillis(cacheKey) ?: Long.MAX_VALUE
                    Result.success(
                        Cached(cached, System.currentTimeMillis() - age, stale = age > ttlMs),
                    )
                } else {
                    Result.failure(error)
                }
            },
        )
    }

    private fun Throwable.toApiException(): ApiException =
        when (this) {
            is ApiException -> this
            is HttpException -> {
                val code = code()
                // The error body is read inside runCatching; a read failure just yields an empty
                // string, and the message falls back to "HTTP <code>".
                val raw = runCatching { response()?.errorBody()?.string() }.getOrNull().orEmpty()
                val parsed =
                    runCatching {
                        if (raw.isNotBlank()) {
                            ModrinthHttp.json.decodeFromString(ModrinthErrorBody.serializer(), raw)
                        } else {
                            null
                        }
                    }.getOrNull()
                // Precedence is: a non-blank description, then the error field, then the first 200
                // characters of the raw body, then "HTTP <code>".
                val message =
                    (
                        parsed?.description?.takeIf { it.isNotBlank() }
                            ?: parsed?.error
                            ?: raw.take(200)
                    ).ifBlank { "HTTP $code" }
                when (code) {
                    400 -> ApiException.Unknown(message)
                    401 -> ApiException.Unauthorized(message)
                    403 -> ApiException.Forbidden(message)
                    404 -> ApiException.Unknown(message)
                    409 -> ApiException.Unknown(message)
                    410 -> ApiException.Deprecated(message)
                    // This always reports a 60-second retry, whatever the response headers say.
                    429 -> ApiException.RateLimited(60L)
                    in 500 until 600 ->
                        ApiException.ServerError(
                            buildString {
                                    // For example, 502 with description "down" becomes "Modrinth
                                    // is having trouble (502). Try again shortly. down".
                                    append("Modrinth is having trouble (")
                                    append(code)
                                    append("). Try again shortly.")
                                    if (message.isNotBlank()) {
                                        append(" ")
                                        append(message)
                                    }
                                },
                        )

                    else -> ApiException.Unknown("HTTP $code: $message")
                }
            }
            is IOException -> ApiException.NetworkUnavailable(message ?: "No connection")
            else -> if (!connectivityObserver.isCurrentlyOnline()) {
                ApiException.NetworkUnavailable(message ?: "No connection")
            } else {
                ApiException.Unknown(message ?: "Unexpected error")
            }
        }
}
