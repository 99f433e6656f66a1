/*
 * Holds a nullable integer id, defaulting to 0, that can be passed through a Parcel.
 */
package com.telnevik.xunta.model.task

import android.os.Parcel
import android.os.Parcelable

data class DailyTaskBean(var id : Int?=0): Parcelable  {
    override fun describeContents(): Int =0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Presence flag (0 = null) followed by the value
            val id = id
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DailyTaskBean> {
        override fun createFromParcel(parcel: Parcel): DailyTaskBean {
            // Reads the flag first and reads a second int as the id only when the flag is nonzero,
            // mirroring writeToParcel, so a null id comes back as null rather than 0.
            return DailyTaskBean(if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<DailyTaskBean?> {
            return arrayOfNulls(size)
        }
    }

}
