package icu.thesauna.modrinthmobile.ui.earnings

import icu.thesauna.modrinthmobile.domain.model.AnalyticsPeriod

/**
 * The ranges the earnings chart offers (7d, 30d, 90d), each stored as the analytics period of the
 * same length: the chart follows that shared setting.
 */
enum class EarningsPeriod(val period: AnalyticsPeriod) {
    WEEK(AnalyticsPeriod.SEVEN_DAYS),
    MONTH(AnalyticsPeriod.THIRTY_DAYS),
    QUARTER(AnalyticsPeriod.NINETY_DAYS),
    ;

    companion object {
        /** The range shown as selected for a stored period; any longer period shows as the quarter. */
        fun of(period: AnalyticsPeriod): EarningsPeriod =
            entries.firstOrNull { it.period == period } ?: QUARTER
    }
}
