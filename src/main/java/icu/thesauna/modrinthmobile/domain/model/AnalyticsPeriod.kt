package icu.thesauna.modrinthmobile.domain.model

/**
 * Time periods the analytics screen offers.
 *
 * @property days number of days the period covers, or -1 for all time
 * @property displayName label shown in the UI
 */
enum class AnalyticsPeriod(
    val days: Int,
    val displayName: String,
) {
    SEVEN_DAYS(7, "7 days"),
    THIRTY_DAYS(30, "30 days"),
    NINETY_DAYS(90, "90 days"),
    ONE_YEAR(365, "1 year"),
    /**
     * -1 is a sentinel, not a day count; check it before any date arithmetic.
     */
    ALL_TIME(-1, "All time"),
    ;

    companion object
}

/**
 * Label of the window [days] covers: a period's display name when one matches, "All time" for
 * zero or less, else the day count.
 */
fun windowLabelFor(days: Int): String =
    AnalyticsPeriod.entries.firstOrNull { it.days == days }?.displayName
        ?: if (days <= 0) AnalyticsPeriod.ALL_TIME.displayName else "$days days"
