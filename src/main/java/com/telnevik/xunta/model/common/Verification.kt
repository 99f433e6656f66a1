/*
 * Wraps one optional Ref1, read from the JSON key "ref1", and makes it Parcelable by writing
 * Ref1's own parcel form after a presence flag.
 */
package com.telnevik.xunta.model.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Verification(
    @SerializedName("ref1")
    val ref1: Ref1? = null
): Parcelable {

    // The nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (ref1 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Ref1's fields go inline into this same parcel, so Ref1.CREATOR must read exactly
            // what Ref1.writeToParcel writes, or any data that follows in the parcel will be
            // misread.
            ref1.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Verification> {
        override fun createFromParcel(parcel: Parcel): Verification {
            return Verification(
                if (parcel.readInt() == 0) null else Ref1.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Verification?> {
            return arrayOfNulls(size)
        }
    }
}
