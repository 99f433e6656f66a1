/*
 * Flattens a member record (id, number, icon path, gender) into a Parcel and rebuilds it through
 * CREATOR, writing each nullable Int as a flag and then its value. writeToParcel and
 * createFromParcel must keep the same field order.
 */
package com.telnevik.xunta.model

import android.os.Parcel
import android.os.Parcelable

data class LikeRes(
    val memberId: Int?,
    val memberNo: String?,
    val iconPath: String?,
    val gender: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null memberId writes just 0, so the reader sees the flag and leaves memberId null
        // without reading another Int.
        if (memberId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(memberId)
        }
        parcel.writeString(memberNo)
        parcel.writeString(iconPath)
        if (gender == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(gender)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LikeRes> {
        override fun createFromParcel(parcel: Parcel): LikeRes {
            // Nullable numbers are preceded by a presence flag (0 = null)
            return LikeRes(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<LikeRes?> {
            return arrayOfNulls(size)
        }
    }

}
