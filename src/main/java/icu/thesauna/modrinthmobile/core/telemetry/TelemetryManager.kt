package icu.thesauna.modrinthmobile.core.telemetry

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.aptabase.Aptabase
import com.aptabase.EnvironmentInfo
import icu.thesauna.modrinthmobile.BuildConfig
import io.sentry.Sentry
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.User
import java.time.LocalDate
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Telemetry manager.
 *
 * Uses Sentry for crash reporting and Aptabase for analytics.
 * Each is only active after the matching user consent.
 */
object TelemetryManager {
    /**
     * Consent flags are kept apart from the init flags, so revoking consent stops tracking without
     * undoing the one-time SDK setup.
     */
    private val crashReportingActive = AtomicBoolean(false)
    private val analyticsActive = AtomicBoolean(false)
    /**
     * Each init flag is claimed once by compareAndSet, so each SDK is set up at most once, even
     * with repeated or concurrent consent changes.
     */
    private val sentryInitialized = AtomicBoolean(false)
    private val aptabaseInitialized = AtomicBoolean(false)
    private var eventBudget: SharedPreferences? = null

    // REGEX: Detect and strip fields that might contain usernames, email, or IDs
    private val SENSITIVE_KEY_REGEX = Regex("""(?i).*(username|email|user_id|token|password|auth|session|secret|cookie).*""")

    // REGEX: Detect and strip obvious token patterns
    private val TOKEN_PATTERN_REGEX = Regex("""((?:mpat|mrp|mro)_[a-zA-Z0-9_-]{20,}|Bearer\s+[a-zA-Z0-9._-]+|[a-zA-Z0-9_-]{20,}\.[a-zA-Z0-9_-]{20,}\.[a-zA-Z0-9_-]{20,})""")

    /**
     * Update consent state for analytics. Initializes Aptabase if enabled.
     */
    fun updateAnalyticsConsent(context: Context, enabled: Boolean) {
        // The flag is set before setup, so trackEvent sees the new consent even when setup returns
        // early below.
        analyticsActive.set(enabled)
        if (enabled) {
            val appContext = context.applicationContext
            // Only the first enabling call runs this block. An early return below still leaves the
            // flag set, so setup is not retried.
            if (aptabaseInitialized.compareAndSet(false, true)) {
                val aptabase = Aptabase.instance
                // The key must split into exactly three dash-separated parts whose middle part is
                // a known host region. Otherwise setup stops here.
                val region = "A-EU-0000000000".split('-').let {
                    if (it.size == 3 && aptabase.hosts.containsKey(it[1])) {
                        it[1]
                    } else {
                        println("The Aptabase App Key ${"A-EU-0000000000"} is invalid. Tracking will be disabled.")
                        return
                    }
                }
                val host = aptabase.hosts[region] ?: error("Region not found")
                aptabase.apiURL =
                    if (region != "SH") "$host/api/v0/event" else {
                        println("Host parameter must be defined when using Self-Hosted App Key. Tracking will be disabled.")
                        null
                    }
                aptabase.appKey = "A-EU-0000000000"

                // Only set safe environment parameters (no PII, no device IDs)
                val isDebug = (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                val pInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
                val appVersion = pInfo.versionName ?: ""
                val appBuildNumber = PackageInfoCompat.getLongVersionCode(pInfo).toString()
                val osVersion = Build.VERSION.RELEASE ?: ""
                val locale = Locale.getDefault().language ?: ""

                aptabase.env = EnvironmentInfo().apply {
                    this.isDebug = isDebug
                    this.osVersion = osVersion
                    this.locale = locale
                    this.appVersion = appVersion
                    this.appBuildNumber = appBuildNumber
                }
            }
        }
    }

    /**
     * Update consent state for crash reporting.
     * Initializes Sentry if enabled, clears breadcrumbs if disabled.
     */
    fun updateCrashReportingConsent(context: Context, enabled: Boolean) {
        crashReportingActive.set(enabled)
        if (enabled) {
            val appContext = context.applicationContext
            // Only the first enabling call initializes Sentry. Disabling later does not shut it
            // down; it only clears breadcrumbs.
            if (sentryInitialized.compareAndSet(false, true)) {
                SentryAndroid.init(appContext) { options ->
                    options.dsn = BuildConfig.SENTRY_DSN_ANDROID

                    // Strip PII, but keep technical stack traces
                    options.beforeSend = SentryOptions.BeforeSendCallback { event, _ ->
                        // Once consent is revoked nothing more is sent, though the SDK stays set up.
                        if (!crashReportingActive.get()) return@BeforeSendCallback null
                        event.release = BuildConfig.VERSION_NAME

                        // Strip user details (username, email, IPs)
                        event.user = User().apply {
                            id = null
                            username = null
                            email = null
                            ipAddress = null
                        }

                        // Drop the module list from the payload
                        event.setModules(null)

                        // Keep crash frames and log events technical, but remove dynamic parameters
                        // from log messages to prevent inadvertent exposure of tokens or emails.
                        event.message = event.message?.let { msg ->
                            msg.also {
                                // Params are emptied too, since they hold the dynamic values the
                                // message text was built from.
                                it.formatted = sanitizeStringAggressively(it.formatted)
                                it.message = sanitizeStringAggressively(it.message)
                                it.params = emptyList()
                            }
                        }

                        event.exceptions?.forEach { exception ->
                            exception.value = sanitizeStringAggressively(exception.value)
                            exception.stacktrace?.frames?.forEach { frame ->
                                if (frame != null) {
                                    // Local variable values are dropped from every frame, while
                                    // function names and line positions stay.
                                    frame.vars = mutableMapOf()
                                }
                            }
                        }
                        event
                    }

                    options.beforeBreadcrumb = SentryOptions.BeforeBreadcrumbCallback { breadcrumb, _ ->
                        breadcrumb.message = breadcrumb.message?.let { sanitizeStringAggressively(it) }
                        // Copied into a mutable map so values can be replaced before being written
                        // back with setData.
                        val data = HashMap<String, Any>()
                        breadcrumb.data?.forEach { data[it.key] = it.value }
                        val keysToSanitize = data.keys.filter { key ->
                            SENSITIVE_KEY_REGEX.matches(key)
                        }
                        keysToSanitize.forEach { data[it] = "[redacted]" }
                        // Already-redacted keys are skipped. Only String values are masked; other
                        // types pass through unchanged.
                        val valuesToSanitize = data.entries.filter { it.value is String && it.key !in keysToSanitize }
                        valuesToSanitize.forEach { data[it.key] = sanitizeStringAggressively(it.value as String) ?: "" }
                        // Every entry is written back, overwriting the original values with the
                        // sanitized ones.
                        data.forEach { (key, value) -> breadcrumb.setData(key, value) }
                        breadcrumb
                    }
                }
            }
        } else {
            try {
                // Errors are swallowed so that revoking consent never throws to the caller.
                Sentry.clearBreadcrumbs()
            } catch (_: Throwable) {
                /* silently fail */
            }
        }
    }

    // Masks token-like substrings
    private fun sanitizeStringAggressively(value: String?): String? =
        value?.let { TOKEN_PATTERN_REGEX.replace(it, "[redacted]") }

    /**
     * Track a safe analytics event if analytics consent is granted.
     * All PII is sanitized before tracking.
     * Discards any parameters that look like sensitive user fields.
     */
    fun trackEvent(context: Context, event: Map<String, Any?>) {
        if (analyticsActive.get()) {
            val appContext = context.applicationContext
            val sanitizedProps = HashMap<String, Any>()
            event.forEach { (key, value) ->
                // Redact sensitive keys
                if (SENSITIVE_KEY_REGEX.matches(key)) return@forEach
                // Nulls and any type other than String, Number or Boolean are dropped.
                when (value) {
                    is String -> {
                        // Redact sensitive string patterns (tokens)
                        if (!TOKEN_PATTERN_REGEX.containsMatchIn(value)) {
                            sanitizedProps[key] = value
                        }
                    }
                    is Number -> {
                        sanitizedProps[key] = value
                    }
                    is Boolean -> {
                        sanitizedProps[key] = value
                    }
                }
            }

            // Build safe environment snapshot to automatically attach
            sanitizedProps["app_version"] = BuildConfig.VERSION_NAME
            // These fixed entries are added after filtering, so they overwrite caller entries with
            // the same keys.
            sanitizedProps["app_build"] = BuildConfig.VERSION_CODE
            sanitizedProps["build_type"] = BuildConfig.BUILD_TYPE

            // Enforce daily budget limit for events
            if (eventBudget == null) {
                // The check is repeated under the lock so that concurrent first calls look the
                // preferences up only once.
                synchronized(this) {
                    if (eventBudget == null) {
                        eventBudget = Objects.requireNonNull(appContext.applicationContext).getSharedPreferences("telemetry_budget", Context.MODE_PRIVATE)
                    }
                }
            }
            val budget = eventBudget ?: return
            val today = LocalDate.now().toEpochDay()
            synchronized(budget) {
                val storedDay = budget.getLong("budget_day", 0L)
                // The count resets whenever the stored day differs from today.
                val count = if (storedDay == today) budget.getInt("budget_used", 0) else 0
                // At most 2 events are sent per local calendar day. For example, a third call on
                // the same day returns here.
                if (count >= 2) {
                    return
                }
                val editor = budget.edit()
                editor.putLong("budget_day", today)
                editor.putInt("budget_used", count + 1)
                // commit writes synchronously, so the next caller inside this lock reads the
                // updated count.
                editor.commit()
            }

            // Tracking failures are swallowed, and the budget slot is already used up by this
            // point.
            try {
                Aptabase.instance.trackEvent(sanitizedProps)
            } catch (_: Throwable) {
                /* silently fail */
            }
        }
    }

}
