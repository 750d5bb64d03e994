package icu.thesauna.modrinthmobile.domain.model

import java.io.Serializable

/**
 * A single point on the analytics timeline.
 *
 * @property projectId id of the project
 * @property timestampMs event time in epoch milliseconds
 * @property kind the kind of event represented
 * @property versionName the version name when the event refers to a version
 * @property versionNumber the version number when the event refers to a version
 * @property statusFrom the previous status for a status change event
 * @property statusTo the new status for a status change event
 */
data class AnalyticsEvent(
    val projectId: String,
    val timestampMs: Long,
    val kind: AnalyticsEventKind,
    val versionName: String?,
    val versionNumber: String?,
    val statusFrom: String?,
    val statusTo: String?,
) : Serializable
