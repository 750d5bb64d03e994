/*
 * Two OkHttp interceptors share one RateLimitTracker budget flow. RetryInterceptor resends GET
 * requests after I/O errors, 5xx and 429 responses, sleeping between tries. On a 429 it also marks
 * the budget exhausted. RateLimitInterceptor copies the rate-limit headers of every response into
 * the same flow, so whichever writes last sets the value observers see.
 */
package icu.thesauna.modrinthmobile.core.network

import java.io.IOException
import kotlin.math.pow
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Retries GET requests on I/O failures, 5xx responses and 429s with a capped
 * exponential backoff, and marks the budget as exhausted when a 429 arrives.
 */
class RetryInterceptor(
    private val tracker: RateLimitTracker,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val budget = tracker.budget
        val request = chain.request()
        // Only GET is retried; for other methods a 429 or 5xx falls through to be returned, and an
        // I/O error is rethrown.
        val idempotent = request.method == "GET"
        var attempt = 0
        var lastIo: IOException? = null
        // With MAX_RETRIES at 2 the loop makes at most three attempts, with attempt equal to 1, 2
        // and then 3.
        while (attempt <= MAX_RETRIES) {
            attempt++
            try {
                val response = chain.proceed(request)
                val status = response.code
                when {
                    status == 429 -> {
                        // The header is read as seconds from now; if it is missing or not a
                        // number, 60 is used.
                        val retryAfter = response.header("X-Ratelimit-Reset")?.toLongOrNull()
                        // Mark the budget as exhausted until the reported reset.
                        val now = System.currentTimeMillis() / 1000
                        val resetAt = now + (retryAfter ?: 60)
                        budget.value = budget.value.copy(remaining = 0, resetEpochSeconds = resetAt, lastUpdatedEpochSeconds = now)
                        if (idempotent) {
                            response.close()
                            // On the third 429 this throws RateLimited with the seconds left until
                            // reset, clamped at zero, instead of sleeping again.
                            if (attempt > MAX_RETRIES) {
                                throw ApiException.RateLimited(
                                    (budget.value.resetEpochSeconds.takeIf { it > 0 }?.let {
                                        (it - System.currentTimeMillis() / 1000).coerceAtLeast(0)
                                    }) ?: 60L,
                                )
                            }
                            backoff(attempt)
                            continue
                        }
                    }
                    // A 5xx on the third attempt fails this check and is returned to the caller as
                    // is.
                    idempotent && status in 500..599 && attempt <= MAX_RETRIES -> {
                        response.close()
                        backoff(attempt)
                        continue
                    }
                }
                return response
            } catch (io: IOException) {
                lastIo = io
                if (!idempotent || attempt > MAX_RETRIES) throw io
                backoff(attempt)
            }
        }
        throw lastIo ?: IOException("request failed")
    }

    companion object {
        private const val MAX_RETRIES = 2
        private fun backoff(attempt: Int) {
            // Gives 400 ms after attempt 1 and 800 ms after attempt 2, which block the calling
            // thread; an interrupt restores the flag and ends the sleep early.
            val base = (400 * 2.0.pow((attempt - 1))).toLong()
            val sleep = base.coerceAtMost(4_000)
            try { Thread.sleep(sleep) } catch (_: InterruptedException) { Thread.currentThread().interrupt() }
        }
    }
}

/**
 * Records the rate-limit headers of each response in the tracker's budget.
 */
class RateLimitInterceptor(
    private val tracker: RateLimitTracker,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Header parsing errors are swallowed, so the response is returned either way.
        runCatching { absorbRateLimitHeaders(response, tracker.budget) }
        return response
    }

    private fun absorbRateLimitHeaders(response: Response, holder: MutableStateFlow<RateLimitTracker.Budget>) {
        val limit = response.header("X-Ratelimit-Limit")?.toIntOrNull()
        val remaining = response.header("X-Ratelimit-Remaining")?.toIntOrNull()
        val resetSeconds = response.header("X-Ratelimit-Reset")?.toLongOrNull()
        val now = System.currentTimeMillis() / 1000
        // Every field is overwritten. Absent headers give null counters and a reset of 0, which
        // can clear a 429 mark; a reset of 30 at now 1000 gives 1030.
        holder.value = holder.value.copy(
            limit = limit,
            remaining = remaining,
            resetEpochSeconds = resetSeconds?.let { now + it } ?: 0L,
            lastUpdatedEpochSeconds = now,
        )
    }
}
