/*
 * Describes one withdrawal option mapped from JSON and passed through a Parcel as two strings, two
 * longs, then an optional nested infoResult. The constructor reads in the same order and hands the
 * nested part to infoResult.CREATOR, so both classes' layouts must stay in step.
 */
package com.telnevik.xunta.model.consum

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 *Description 提现方式
 */
data class WithdrawWayResult(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("rate")
    val rate: Long = 0,
    @SerializedName("count")
    val count: Long = 0,
    var info: infoResult? = null
) : Parcelable {
    /**
     * The last field is a 0 or 1 marker, and only 1 makes infoResult read its own fields from the
     * stream.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else infoResult.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(value)
        parcel.writeLong(rate)
        parcel.writeLong(count)
        // Copying the mutable info property into a local lets the null check smart-cast it, since
        // a var could change between the check and its use.
        val info = info
        if (info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            info.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WithdrawWayResult> {
        override fun createFromParcel(parcel: Parcel): WithdrawWayResult {
            return WithdrawWayResult(parcel)
        }

        override fun newArray(size: Int): Array<WithdrawWayResult?> {
            return arrayOfNulls(size)
        }
    }
}
