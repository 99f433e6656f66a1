/*
 * Describes one radio image by two path strings and a nullable status code, and passes it between
 * Android components as a Parcelable. writeToParcel and createFromParcel read and write the three
 * fields in one fixed order: string, flagged int, string.
 */
package com.telnevik.xunta.model.dynamic

import android.os.Parcel
import android.os.Parcelable

data class RadioImageVO(
    val squareOriginPath: String? = null,
    val abnormalStatus: Int? = null,
    val rawOriginPath: String? = null
) : Parcelable {

    // abnormalStatus is written as a presence flag (0 = null, 1 = present) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(squareOriginPath)
        if (abnormalStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(abnormalStatus)
        }
        parcel.writeString(rawOriginPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RadioImageVO> {
        override fun createFromParcel(parcel: Parcel): RadioImageVO {
            // The reads mirror the write order, with one flag int before abnormalStatus. If the
            // orders diverge, rawOriginPath would be read from the wrong slot.
            return RadioImageVO(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        /**
         * Returns an empty array for the framework to fill.
         */
        override fun newArray(size: Int): Array<RadioImageVO?> {
            return arrayOfNulls(size)
        }
    }
}
