/*
 * Carries one visitor icon entry (a member number, three image paths, a gender and an
 * abnormal-status code) and moves it through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the six fields in the same order. Strings are written as
 * they are. Each nullable Int is preceded by a presence flag, so a null value survives the round
 * trip.
 */
package com.telnevik.xunta.model.member

import android.os.Parcel
import android.os.Parcelable

data class DynamicVisitsIconItem(
    var memberNo: String? = null,
    var squareOriginPath: String? = null,
    var gender: Int? = 0,
    var rectOriginPath: String? = null,
    var abnormalStatus: Int? = 0,
    var rawOriginPath: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(memberNo)
            it.writeString(squareOriginPath)
            // A lone 0 flag marks a null gender; otherwise the flag 1 is followed by the value, so
            // a gender of 2 writes 1 and then 2.
            if (gender == null) it.writeInt(0)
            else {
                it.writeInt(1)
                it.writeInt(gender!!)
            }
            it.writeString(rectOriginPath)
            if (abnormalStatus == null) it.writeInt(0)
            else {
                it.writeInt(1)
                it.writeInt(abnormalStatus!!)
            }
            it.writeString(rawOriginPath)
        }
    }

    companion object CREATOR : Parcelable.Creator<DynamicVisitsIconItem> {
        override fun createFromParcel(parcel: Parcel): DynamicVisitsIconItem {
            return DynamicVisitsIconItem(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DynamicVisitsIconItem?> = arrayOfNulls(size)
    }

}
