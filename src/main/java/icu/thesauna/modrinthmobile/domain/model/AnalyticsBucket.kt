package icu.thesauna.modrinthmobile.domain.model

import java.io.Serializable

/**
 * A single time-bucket of metrics.
 *
 * @param startMs beginning of the bucket in epoch millis
 * @param endMs end of the bucket in epoch millis
 * @param downloads downloads recorded in the bucket
 * @param views views recorded in the bucket
 */
data class AnalyticsBucket(
    val startMs: Long,
    val endMs: Long,
    val downloads: Long,
    val views: Long,
) : Serializable
