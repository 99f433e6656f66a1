/*
 * Mutable holder for a recording duration, a path and a target, passed as a Parcelable, where the
 * duration and its marker come first and the two strings follow.
 */
package com.telnevik.xunta.model.record

import android.os.Parcel
import android.os.Parcelable

data class RecordData(
    var recordDuration: Int? = 0,
    var recordPath: String? = null,
    var target: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 marker stands for a null duration; because the default is 0 rather than null, a
        // freshly built RecordData writes 1 then 0.
        if (recordDuration == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(recordDuration!!)
        }
        parcel.writeString(recordPath)
        parcel.writeString(target)
    }

    companion object CREATOR : Parcelable.Creator<RecordData> {
        override fun createFromParcel(parcel: Parcel): RecordData {
            return RecordData(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RecordData?> {
            return arrayOfNulls(size)
        }
    }
}
