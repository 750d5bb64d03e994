package icu.thesauna.modrinthmobile.domain.model

import java.io.Serializable

/** One labelled point of a running-total series. */
data class CumulativePoint(
    val label: String,
    val value: Long
) : Serializable
