/*
 * Holds a confidence value together with its thresholds, parsed from JSON, and parcels them in the
 * order thresholds then confidence. Each is written behind a 0/1 flag, so reading and writing must
 * stay in step.
 */
package com.telnevik.xunta.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Ref1(
    @SerializedName("thresholds") val thresholds: Thresholds? = null,
    @SerializedName("confidence") val confidence: Double? = null
) : Parcelable {
    // Each nullable field is preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Thresholds.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readDouble()
    ) {
    }

    /**
     * For example, null thresholds with a confidence of 0.87 writes 0, then 1, then 0.87 as a
     * double.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (thresholds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thresholds.writeToParcel(parcel, flags)
        }
        if (confidence == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(confidence)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this CREATOR to rebuild Ref1 instances, including when they are nested inside
     * other parcels.
     */
    companion object CREATOR : Parcelable.Creator<Ref1> {
        override fun createFromParcel(parcel: Parcel): Ref1 {
            return Ref1(parcel)
        }

        override fun newArray(size: Int): Array<Ref1?> {
            return arrayOfNulls(size)
        }
    }
}
