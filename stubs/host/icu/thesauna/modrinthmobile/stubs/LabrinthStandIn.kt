/*
 * Stands in for the servers the app talks to and that cannot be reached here: the Modrinth API
 * (Labrinth v2 under /v2/, v3 under /v3/), its OAuth token endpoint (/_internal/), the sign-in
 * relay (/relay/), the currency-rate API (/currency/), and the ingest endpoints of Sentry
 * (/sentry/) and Aptabase (/aptabase/), which it only records. One HttpServer on 127.0.0.1 serves
 * them all from the data file stubs/data/labrinth.json.
 *
 * Run it alone (port from the first argument, default 8089; data file from the second):
 *   mvn -q -B test-compile exec:java -Dexec.classpathScope=test \
 *       -Dexec.mainClass=icu.thesauna.modrinthmobile.stubs.LabrinthStandInKt [-Dexec.args="8089"]
 */
package icu.thesauna.modrinthmobile.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.math.BigDecimal
import java.math.MathContext
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream
import kotlin.math.ceil
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.booleanOrNull

/**
 * The server behind every endpoint setting. Times in the data file are kept as offsets from now:
 * a key `x_days_ago` is served as `x`, an ISO instant that many days before the request, so
 * windows such as "last 7 days" always find data. Analytics points are `[days_ago, value]` pairs
 * per project and metric (downloads, views, playtime seconds, revenue as a decimal USD string).
 */
class LabrinthStandIn private constructor(private val data: JsonObject, port: Int) {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** `http://127.0.0.1:<port>`, without a trailing slash. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"
    val port: Int get() = server.address.port

    /** Raw envelopes Sentry posted (gzip already undone), oldest first. */
    val sentryEnvelopes: List<String> = CopyOnWriteArrayList()

    /** Raw bodies the Aptabase SDK posted, oldest first. */
    val aptabaseEvents: List<String> = CopyOnWriteArrayList()

    private val tokens = data.list("tokens")

    /** Tokens revoked while the server runs; each is then unknown, as a token deleted on the site is. */
    private val revoked: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val users = data.list("users")
    private val projects = data.list("projects")
    private val versions = data.list("versions")
    private val rateLimit = data["rate_limit"]?.jsonPrimitive?.intOrNull ?: 300
    private val windows = HashMap<String, LongArray>()

    init {
        server.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "labrinth-stand-in").apply { isDaemon = true } }
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    /** From now on [token] is answered with 401. */
    fun revoke(token: String) {
        revoked += token
    }

    /** A reply that is sent as JSON, or as a bare redirect when [location] is set. */
    private class Reply(val status: Int, val body: JsonElement? = null, val location: String? = null)

    /** Any route can end early with Labrinth's error shape `{error, description}`. */
    private class ApiError(val status: Int, val error: String, val description: String) : Exception(description)

    /** The signed-in caller: the token's user and the scopes the token carries. */
    private class Caller(val userId: String, val scopes: Set<String>)

    private fun handle(exchange: HttpExchange) {
        val (limited, remaining, reset) = countRequest(exchange.requestHeaders.getFirst("Authorization") ?: "anonymous")
        exchange.responseHeaders.apply {
            set("X-Ratelimit-Limit", rateLimit.toString())
            set("X-Ratelimit-Remaining", remaining.toString())
            set("X-Ratelimit-Reset", reset.toString())
        }
        val reply = try {
            if (limited) throw ApiError(429, "ratelimit_error", "You are being rate-limited. Please wait $reset seconds.")
            route(exchange)
        } catch (e: ApiError) {
            Reply(e.status, error(e.error, e.description))
        } catch (e: Exception) {
            Reply(500, error("internal_error", e.toString()))
        }
        if (reply.location != null) {
            exchange.responseHeaders.set("Location", reply.location)
            exchange.sendResponseHeaders(reply.status, -1)
            return
        }
        val bytes = reply.body?.toString()?.toByteArray() ?: ByteArray(0)
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    /**
     * Counts one request against the caller's per-minute window, as Labrinth does per token.
     * Returns whether it is over the limit, the requests left, and the seconds until the reset.
     */
    private fun countRequest(key: String): Triple<Boolean, Int, Long> = synchronized(windows) {
        val now = System.currentTimeMillis()
        val window = windows.getOrPut(key) { longArrayOf(now, 0) }
        if (now - window[0] >= MINUTE_MS) {
            window[0] = now
            window[1] = 0
        }
        window[1]++
        val reset = ceil((window[0] + MINUTE_MS - now) / 1000.0).toLong()
        Triple(window[1] > rateLimit, (rateLimit - window[1]).toInt().coerceAtLeast(0), reset)
    }

    private fun route(exchange: HttpExchange): Reply {
        val path = exchange.requestURI.rawPath
        val method = exchange.requestMethod
        val parts = path.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) }
        val rest = parts.drop(1)
        return when (parts.firstOrNull()) {
            "v2" -> v2(exchange, method, rest)
            "v3" -> v3(exchange, method, rest)
            "_internal" -> if (method == "POST" && rest == listOf("oauth", "token")) oauthToken(exchange) else notFound()
            "relay" -> if (method == "GET" && rest == listOf("start")) relayStart(exchange) else notFound()
            "currency" -> if (method == "GET" && rest.size == 4 && rest[0] == "v2" && rest[1] == "rate") rate(rest[2], rest[3]) else notFound()
            "sentry" -> sentry(exchange, method, rest)
            "aptabase" -> if (method == "POST") {
                (aptabaseEvents as MutableList).add(readBody(exchange))
                Reply(200, JsonObject(emptyMap()))
            } else {
                notFound()
            }
            else -> notFound()
        }
    }

    private fun v2(exchange: HttpExchange, method: String, p: List<String>): Reply {
        if (method != "GET") return notFound()
        val now = Instant.now()
        return when {
            p == listOf("user") -> {
                val caller = caller(exchange, "USER_READ", required = true)!!
                Reply(200, userJson(user(caller.userId)!!, caller, now))
            }
            p.size == 3 && p[0] == "user" && p[2] == "projects" -> {
                caller(exchange, "PROJECT_READ", required = false)
                val user = user(p[1]) ?: return notFound()
                val id = user.str("id")
                val own = projects.filter { project -> team(project).any { it.str("user_id") == id && it.bool("accepted") } }
                Reply(200, JsonArray(own.map { projectJson(it, now) }))
            }
            p.size == 2 && p[0] == "project" -> {
                caller(exchange, "PROJECT_READ", required = false)
                Reply(200, projectJson(project(p[1]) ?: return notFound(), now))
            }
            p.size == 3 && p[0] == "project" && p[2] == "version" -> {
                caller(exchange, "VERSION_READ", required = false)
                val project = project(p[1]) ?: return notFound()
                Reply(200, JsonArray(projectVersions(project, query(exchange), now)))
            }
            p.size == 3 && p[0] == "project" && p[2] == "members" -> {
                val caller = caller(exchange, "PROJECT_READ", required = false)
                Reply(200, members(project(p[1]) ?: return notFound(), caller, now))
            }
            p.size == 3 && p[0] == "project" && p[2] == "dependencies" -> {
                caller(exchange, "PROJECT_READ", required = false)
                Reply(200, dependencies(project(p[1]) ?: return notFound(), now))
            }
            else -> notFound()
        }
    }

    private fun v3(exchange: HttpExchange, method: String, p: List<String>): Reply = when {
        method == "POST" && p == listOf("analytics") ->
            Reply(200, analytics(caller(exchange, "ANALYTICS", required = true)!!, readJson(exchange)))
        method == "GET" && p == listOf("payout", "balance") -> {
            val caller = caller(exchange, "PAYOUTS_READ", required = true)!!
            val balance = data["payout_balances"]?.jsonObject?.get(caller.userId)
            Reply(200, balance ?: buildJsonObject {
                put("available", "0")
                put("pending", "0")
                put("withdrawn_lifetime", "0")
                put("withdrawn_ytd", "0")
            })
        }
        else -> notFound()
    }

    /**
     * Resolves the Authorization header (the raw token, no scheme). A request without one is
     * anonymous, allowed only where [required] is false; an unknown token is 401 and a token
     * without [scope] is 403.
     */
    private fun caller(exchange: HttpExchange, scope: String, required: Boolean): Caller? {
        val raw = exchange.requestHeaders.getFirst("Authorization")?.takeIf { it.isNotBlank() }
            ?: if (required) throw ApiError(401, "unauthorized", "Authentication Error: no authorization token was provided") else return null
        val token = tokens.firstOrNull { it.str("token") == raw && raw !in revoked }
            ?: throw ApiError(401, "unauthorized", "Authentication Error: invalid authentication credentials")
        val scopes = token["scopes"]!!.jsonArray.map { it.jsonPrimitive.content }.toSet()
        if (scope !in scopes) throw ApiError(403, "invalid_scopes", "Authentication Error: the token is missing the scope $scope")
        return Caller(token.str("user_id")!!, scopes)
    }

    /** Users are found by id or username; projects by id or slug, as Labrinth allows. */
    private fun user(idOrName: String) = users.firstOrNull { it.str("id") == idOrName || it.str("username").equals(idOrName, ignoreCase = true) }

    private fun project(idOrSlug: String) = projects.firstOrNull { it.str("id") == idOrSlug || it.str("slug").equals(idOrSlug, ignoreCase = true) }

    private fun team(project: JsonObject) = data["teams"]?.jsonObject?.get(project.str("team"))?.jsonArray?.map { it.jsonObject }.orEmpty()

    private fun versionsOf(project: JsonObject) = versions.filter { it.str("project_id") == project.str("id") }

    /**
     * Only the user themself sees their email (with USER_READ_EMAIL) and payout data (with
     * PAYOUTS_READ); others get null there, as from Labrinth.
     */
    private fun userJson(user: JsonObject, caller: Caller?, now: Instant): JsonElement {
        val self = caller?.userId == user.str("id")
        val shown = user.toMutableMap()
        if (!(self && "USER_READ_EMAIL" in caller!!.scopes)) shown["email"] = JsonNull
        if (!(self && "PAYOUTS_READ" in caller!!.scopes)) shown["payout_data"] = JsonNull
        return dated(JsonObject(shown), now)
    }

    /** A project's version ids (oldest first) and its download total come from its versions. */
    private fun projectJson(project: JsonObject, now: Instant): JsonElement {
        val own = versionsOf(project).sortedByDescending { it.days("date_published_days_ago") }
        val shown = project.toMutableMap()
        shown["versions"] = JsonArray(own.map { it["id"]!! })
        shown["downloads"] = JsonPrimitive(own.sumOf { it.long("downloads") })
        return dated(JsonObject(shown), now)
    }

    /**
     * Newest first. loaders and game_versions take a JSON array (or one bare value) and keep
     * versions sharing any entry; include_changelog=false drops the changelogs.
     */
    private fun projectVersions(project: JsonObject, query: Map<String, String>, now: Instant): List<JsonElement> {
        fun wanted(key: String): Set<String>? = query[key]?.let { raw ->
            if (raw.trimStart().startsWith("[")) Json.parseToJsonElement(raw).jsonArray.map { it.jsonPrimitive.content }.toSet() else setOf(raw)
        }
        val loaders = wanted("loaders")
        val gameVersions = wanted("game_versions")
        val featured = query["featured"]?.toBooleanStrictOrNull()
        val withChangelog = query["include_changelog"]?.toBooleanStrictOrNull() ?: true
        return versionsOf(project)
            .filter { v -> loaders == null || v.strings("loaders").any { it in loaders } }
            .filter { v -> gameVersions == null || v.strings("game_versions").any { it in gameVersions } }
            .filter { v -> featured == null || v.bool("featured") == featured }
            .sortedBy { it.days("date_published_days_ago") }
            .map { v ->
                val shown = v.toMutableMap()
                if (!withChangelog) shown["changelog"] = JsonNull
                dated(JsonObject(shown), now)
            }
    }

    /**
     * Pending members and the permissions and payouts_split fields are shown only to members of
     * the team; others get them left out.
     */
    private fun members(project: JsonObject, caller: Caller?, now: Instant): JsonElement {
        val team = team(project)
        val insider = caller != null && team.any { it.str("user_id") == caller.userId }
        return JsonArray(
            team.filter { insider || it.bool("accepted") }.map { member ->
                buildJsonObject {
                    put("team_id", project.str("team"))
                    put("user", userJson(user(member.str("user_id")!!)!!, caller, now))
                    put("role", member["role"]!!)
                    if (insider) put("permissions", member["permissions"]!!)
                    put("accepted", member["accepted"]!!)
                    if (insider) put("payouts_split", member["payouts_split"]!!)
                    put("ordering", member["ordering"]!!)
                }
            },
        )
    }

    /** The projects and versions named by the dependencies of every version of [project]. */
    private fun dependencies(project: JsonObject, now: Instant): JsonElement {
        val deps = versionsOf(project).flatMap { v -> v["dependencies"]!!.jsonArray.map { it.jsonObject } }
        val versionIds = deps.mapNotNull { it.str("version_id") }.toSet()
        val projectIds = deps.mapNotNull { it.str("project_id") }.toSet() +
            versions.filter { it.str("id") in versionIds }.mapNotNull { it.str("project_id") }
        return buildJsonObject {
            put("projects", JsonArray(projects.filter { it.str("id") in projectIds }.map { projectJson(it, now) }))
            put("versions", JsonArray(versions.filter { it.str("id") in versionIds }.map { dated(it, now) }))
        }
    }

    /**
     * Sums the stored points of the caller's projects into `slices` equal buckets of
     * [start, end) (or buckets of `minutes`), one inner list per bucket holding one entry per
     * project and metric that has any points there. project_ids may be empty for all of them.
     */
    private fun analytics(caller: Caller, body: JsonObject): JsonElement {
        val range = body["time_range"]?.jsonObject ?: throw ApiError(400, "invalid_input", "time_range is required")
        val start = parseInstant(range.str("start"))
        val end = parseInstant(range.str("end"))
        if (!end.isAfter(start)) throw ApiError(400, "invalid_input", "time_range end must be after start")
        val span = end.toEpochMilli() - start.toEpochMilli()
        val resolution = range["resolution"]?.jsonObject
        val slices = resolution?.get("slices")?.jsonPrimitive?.intOrNull
            ?: resolution?.get("minutes")?.jsonPrimitive?.intOrNull?.let { ceil(span / (it * 60_000.0)).toInt() }
            ?: throw ApiError(400, "invalid_input", "resolution needs slices or minutes")
        if (slices < 1) throw ApiError(400, "invalid_input", "resolution must give at least one slice")
        val own = projects.filter { project -> team(project).any { it.str("user_id") == caller.userId && it.bool("accepted") } }
        val asked = body["project_ids"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
        val scope = if (asked.isEmpty()) own else own.filter { it.str("id") in asked || it.str("slug") in asked }
        val returnMetrics = body["return_metrics"]?.jsonObject ?: JsonObject(emptyMap())
        val kinds = METRICS.filterKeys { returnMetrics[it] != null && returnMetrics[it] !is JsonNull }.values
        val now = Instant.now()
        val buckets = List(slices) { mutableListOf<JsonElement>() }
        for ((kind, field) in kinds) {
            for (project in scope) {
                val id = project.str("id")!!
                val points = data["analytics"]?.jsonObject?.get(id)?.jsonObject?.get(kind)?.jsonArray ?: continue
                val sums = arrayOfNulls<BigDecimal>(slices)
                for (point in points) {
                    val at = ago(now, point.jsonArray[0].jsonPrimitive.double).toEpochMilli()
                    if (at < start.toEpochMilli() || at >= end.toEpochMilli()) continue
                    val slot = ((at - start.toEpochMilli()) * slices / span).toInt()
                    sums[slot] = (sums[slot] ?: BigDecimal.ZERO) + BigDecimal(point.jsonArray[1].jsonPrimitive.content)
                }
                sums.forEachIndexed { slot, sum ->
                    if (sum != null) {
                        buckets[slot] += buildJsonObject {
                            put("source_project", id)
                            put("metric_kind", kind)
                            if (kind == "revenue") put(field, sum.toPlainString()) else put(field, sum.toLong())
                        }
                    }
                }
            }
        }
        return buildJsonObject {
            put("metrics", JsonArray(buckets.map { JsonArray(it) }))
            put("projects", buildJsonObject {
                for (project in scope) {
                    put(project.str("id")!!, buildJsonObject {
                        put("id", project.str("id"))
                        put("slug", project.str("slug"))
                        put("name", project.str("title"))
                        put("icon_url", project.str("icon_url"))
                    })
                }
            })
            put("project_events", JsonArray(projectEvents(scope, start, end, now)))
        }
    }

    /** Version uploads come from the versions themselves; status changes from the data file. */
    private fun projectEvents(scope: List<JsonObject>, start: Instant, end: Instant, now: Instant): List<JsonElement> {
        val ids = scope.mapNotNull { it.str("id") }.toSet()
        val uploads = versions.filter { it.str("project_id") in ids }.map { v ->
            v.days("date_published_days_ago") to buildJsonObject {
                put("project_id", v.str("project_id"))
                put("kind", "version_uploaded")
                put("version_id", v.str("id"))
                put("version_name", v.str("name"))
                put("version_number", v.str("version_number"))
            }
        }
        val changes = data.list("project_events").filter { it.str("project_id") in ids }.map { e ->
            e.days("timestamp_days_ago") to JsonObject(e - "timestamp_days_ago")
        }
        return (uploads + changes)
            .map { (days, event) -> ago(now, days) to event }
            .filter { (at, _) -> !at.isBefore(start) && at.isBefore(end) }
            .sortedBy { it.first }
            .map { (at, event) -> JsonObject(event + ("timestamp" to JsonPrimitive(at.toString()))) }
    }

    /**
     * The code grant: the Authorization header carries the client secret, the form the code,
     * client_id, redirect_uri and grant_type. A wrong client or secret is 401 invalid_client.
     */
    private fun oauthToken(exchange: HttpExchange): Reply {
        val form = parseForm(readBody(exchange))
        val client = data.list("oauth_clients").firstOrNull { it.str("id") == form["client_id"] }
        if (client == null || client.str("secret") != exchange.requestHeaders.getFirst("Authorization")) {
            throw ApiError(401, "invalid_client", "Client authentication failed: unknown client or wrong secret")
        }
        if (form["grant_type"] != "authorization_code") {
            throw ApiError(400, "unsupported_grant_type", "Only authorization_code is supported")
        }
        val code = data.list("oauth_codes").firstOrNull { it.str("code") == form["code"] && it.str("client_id") == client.str("id") }
            ?: throw ApiError(400, "invalid_grant", "The authorization code is invalid or expired")
        if (code.str("redirect_uri") != form["redirect_uri"]) {
            throw ApiError(400, "invalid_grant", "The redirect_uri does not match the one the code was issued for")
        }
        return Reply(200, buildJsonObject {
            put("access_token", code.str("token"))
            put("token_type", "Bearer")
            put("expires_in", TOKEN_LIFETIME_SECONDS)
        })
    }

    /** The relay signs the user in and sends the browser back to the app with a token. */
    private fun relayStart(exchange: HttpExchange): Reply {
        val relay = data["relay"]!!.jsonObject
        val state = query(exchange)["state"]
        val target = relay.str("redirect_uri")!! + if (state.isNullOrBlank()) {
            "?error=invalid_request&error_description=" + encode("state is required")
        } else {
            "?token=" + encode(relay.str("token")!!) + "&state=" + encode(state)
        }
        return Reply(302, location = target)
    }

    /**
     * Response shape: `{"base": "USD", "quote": "EUR", "rate": 0.9187, "date": "2025-01-31"}`:
     * units of quote per one base, crossed through the table's own base currency.
     */
    private fun rate(base: String, quote: String): Reply {
        val table = data["exchange_rates"]!!.jsonObject
        val rates = table["rates"]!!.jsonObject
        val from = rates[base.uppercase()]?.jsonPrimitive?.content?.let(::BigDecimal)
        val to = rates[quote.uppercase()]?.jsonPrimitive?.content?.let(::BigDecimal)
        if (from == null || to == null) throw ApiError(404, "not_found", "No rate for ${base.uppercase()}/${quote.uppercase()}")
        val date = LocalDate.now(ZoneOffset.UTC).minusDays(table["date_days_ago"]?.jsonPrimitive?.double?.toLong() ?: 0)
        return Reply(200, buildJsonObject {
            put("base", base.uppercase())
            put("quote", quote.uppercase())
            put("rate", to.divide(from, MathContext(6)).stripTrailingZeros().toDouble())
            put("date", date.toString())
        })
    }

    /** Sentry posts to `<dsn path>/api/<project>/envelope/` (or `store/` for older clients). */
    private fun sentry(exchange: HttpExchange, method: String, p: List<String>): Reply {
        if (method != "POST" || p.size != 3 || p[0] != "api" || p[2] !in setOf("envelope", "store")) return notFound()
        val body = readBody(exchange)
        (sentryEnvelopes as MutableList).add(body)
        val header = runCatching { Json.parseToJsonElement(body.lineSequence().first()).jsonObject }.getOrNull()
        return Reply(200, buildJsonObject { put("id", header?.str("event_id")) })
    }

    private fun notFound() = Reply(404, error("not_found", "the requested route does not exist"))

    private fun error(error: String, description: String) = buildJsonObject {
        put("error", error)
        put("description", description)
    }

    private fun readBody(exchange: HttpExchange): String {
        val raw = exchange.requestBody
        val stream = if (exchange.requestHeaders.getFirst("Content-Encoding").equals("gzip", ignoreCase = true)) GZIPInputStream(raw) else raw
        return stream.readBytes().toString(Charsets.UTF_8)
    }

    private fun readJson(exchange: HttpExchange): JsonObject =
        runCatching { Json.parseToJsonElement(readBody(exchange)).jsonObject }.getOrNull()
            ?: throw ApiError(400, "invalid_input", "The request body is not a JSON object")

    private fun query(exchange: HttpExchange) = parseForm(exchange.requestURI.rawQuery.orEmpty())

    private fun parseForm(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate { pair ->
        val key = pair.substringBefore('=')
        URLDecoder.decode(key, Charsets.UTF_8) to URLDecoder.decode(pair.substringAfter('=', ""), Charsets.UTF_8)
    }

    private fun encode(value: String) = URLEncoder.encode(value, Charsets.UTF_8)

    private fun parseInstant(text: String?): Instant =
        runCatching { Instant.parse(text) }.recoverCatching { OffsetDateTime.parse(text).toInstant() }.getOrNull()
            ?: throw ApiError(400, "invalid_input", "Cannot read the time '$text'")

    /** Replaces every `x_days_ago` key, at any depth, by `x` holding that instant. */
    private fun dated(element: JsonElement, now: Instant): JsonElement = when (element) {
        is JsonObject -> JsonObject(
            element.entries.associate { (key, value) ->
                if (key.endsWith(DAYS_AGO) && value is JsonPrimitive) {
                    key.removeSuffix(DAYS_AGO) to JsonPrimitive(ago(now, value.double).toString())
                } else {
                    key to dated(value, now)
                }
            },
        )
        is JsonArray -> JsonArray(element.map { dated(it, now) })
        else -> element
    }

    private fun ago(now: Instant, days: Double): Instant = now.minusMillis((days * DAY_MS).toLong()).truncatedTo(ChronoUnit.SECONDS)

    companion object {
        const val DEFAULT_DATA = "stubs/data/labrinth.json"
        private const val DAYS_AGO = "_days_ago"
        private const val DAY_MS = 86_400_000.0
        private const val MINUTE_MS = 60_000L
        private const val TOKEN_LIFETIME_SECONDS = 1_209_600

        /** Request name in return_metrics -> metric_kind and the value field of each entry. */
        private val METRICS = linkedMapOf(
            "project_downloads" to ("downloads" to "downloads"),
            "project_views" to ("views" to "views"),
            "project_playtime" to ("playtime" to "seconds"),
            "project_revenue" to ("revenue" to "revenue"),
        )

        /** Starts on 127.0.0.1; port 0 takes a free port. */
        fun start(port: Int = 0, dataFile: File = File(DEFAULT_DATA)): LabrinthStandIn =
            LabrinthStandIn(Json.parseToJsonElement(dataFile.readText()).jsonObject, port)

        private fun JsonObject.list(key: String) = this[key]?.jsonArray?.map { it.jsonObject }.orEmpty()
        private fun JsonObject.str(key: String) = this[key]?.jsonPrimitive?.contentOrNull
        private fun JsonObject.bool(key: String) = this[key]?.jsonPrimitive?.booleanOrNull ?: false
        private fun JsonObject.long(key: String) = this[key]?.jsonPrimitive?.content?.toLongOrNull() ?: 0L
        private fun JsonObject.days(key: String) = this[key]?.jsonPrimitive?.double ?: 0.0
        private fun JsonObject.strings(key: String) = this[key]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
    }
}

/** Starts the stand-in on 127.0.0.1 (port from args[0], default 8089; data file from args[1]). */
fun main(args: Array<String>) {
    val standIn = LabrinthStandIn.start(
        port = args.getOrNull(0)?.toInt() ?: 8089,
        dataFile = File(args.getOrNull(1) ?: LabrinthStandIn.DEFAULT_DATA),
    )
    println(standIn.baseUrl)
    StandIn.properties(standIn).forEach { (key, value) -> println("-D$key=$value") }
}
