/*
 * Makes memberNo, gender, abnormalStatus and three path strings Parcelable. The strings go
 * straight through writeString and readString, while the two nullable Ints carry flags so that
 * null survives the round trip. The reader follows the writer's field order.
 */
package com.telnevik.xunta.model.member

import android.os.Parcel
import android.os.Parcelable

data class DynamicVisitsIcon(
    var memberNo: String? = null,
    var gender: Int? = 0,
    var abnormalStatus: Int? = 0,
    var squareOriginPath: String? = null,
    var rawOriginPath: String? = null,
    var rectOriginPath: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberNo)
        // Nullable ints are preceded by a 0/1 presence flag
        val gender = this.gender
        // For example, gender = 2 writes 1 and then 2, while null writes only 0. The reader
        // therefore takes a second int only when the flag is nonzero.
        if (gender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gender)
        }
        val abnormalStatus = this.abnormalStatus
        if (abnormalStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(abnormalStatus)
        }
        parcel.writeString(squareOriginPath)
        parcel.writeString(rawOriginPath)
        parcel.writeString(rectOriginPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DynamicVisitsIcon> {
        override fun createFromParcel(parcel: Parcel): DynamicVisitsIcon {
            // Arguments are evaluated left to right, which matches the order of the writes.
            return DynamicVisitsIcon(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DynamicVisitsIcon?> {
            return arrayOfNulls(size)
        }
    }


}
