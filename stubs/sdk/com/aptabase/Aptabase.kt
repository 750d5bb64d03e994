/*
 * Stand-in for the Aptabase analytics SDK (com.aptabase), which no package registry serves.
 * Written from what the app's TelemetryManager calls, not from the real SDK: the region hosts,
 * the fields the app sets, and trackEvent, which posts each event as JSON to the configured
 * endpoint on a background thread. The EU host is the setting modrinth.aptabase.host.
 */
package com.aptabase

import java.net.HttpURLConnection
import java.net.URL
import java.time.Instant
import java.util.concurrent.Executors
import org.json.JSONObject

class Aptabase private constructor() {
    /** Ingest host per app-key region; "SH" (self-hosted) has none of its own. */
    val hosts: Map<String, String> = mapOf(
        "EU" to System.getProperty("modrinth.aptabase.host", "https://eu.aptabase.com"),
        "SH" to "",
    )

    /** Where events are posted; null disables tracking. */
    var apiURL: String? = null

    var appKey: String? = null

    var env: EnvironmentInfo? = null

    private val sender = Executors.newSingleThreadExecutor { r -> Thread(r, "aptabase").apply { isDaemon = true } }

    /** Posts one event with [props]; does nothing until [apiURL] and [appKey] are set. */
    fun trackEvent(props: Map<String, Any>) {
        val url = apiURL ?: return
        val key = appKey ?: return
        val info = env ?: EnvironmentInfo()
        val body = JSONObject()
            .put("timestamp", Instant.now().toString())
            .put(
                "systemProps",
                JSONObject()
                    .put("isDebug", info.isDebug)
                    .put("osName", "Android")
                    .put("osVersion", info.osVersion)
                    .put("locale", info.locale)
                    .put("appVersion", info.appVersion)
                    .put("appBuildNumber", info.appBuildNumber),
            )
            .put("props", JSONObject(props))
            .toString()
        sender.execute {
            runCatching {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("App-Key", key)
                connection.outputStream.use { it.write(body.toByteArray()) }
                connection.responseCode
                connection.disconnect()
            }
        }
    }

    companion object {
        val instance = Aptabase()
    }
}

/** The device and app facts sent with every event. */
class EnvironmentInfo {
    var isDebug: Boolean = false
    var osVersion: String = ""
    var locale: String = ""
    var appVersion: String = ""
    var appBuildNumber: String = ""
}
