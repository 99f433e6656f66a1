/*
 * Carries a parcelable attack-check result parsed by Gson, with a boolean outcome and threshold
 * values.
 */
package com.telnevik.xunta.model.common

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AttackResult(
    var thresholds: Thresholds? = null,
    @SerializedName("threshold") val threshold: Double? = null,
    @SerializedName("result") val result: Boolean? = false
) : Parcelable
