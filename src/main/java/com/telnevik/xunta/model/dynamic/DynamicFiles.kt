/*
 * Holds a file payload as a type string, base64 text and an optional duration, parcelled as two
 * strings followed by a flagged int.
 */
package com.telnevik.xunta.model.dynamic

import android.os.Parcel
import android.os.Parcelable

data class DynamicFiles(
    var type: String? = null,
    var base64: String? = null,
    var duration: Int? = 0
) : Parcelable {

    // The nullable duration is preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so the two strings need no presence flags of their own.
        parcel.writeString(type)
        parcel.writeString(base64)
        val value = duration
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DynamicFiles> {
            override fun createFromParcel(parcel: Parcel): DynamicFiles {
                return DynamicFiles(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<DynamicFiles?> {
                return arrayOfNulls(size)
            }
        }
    }
}
