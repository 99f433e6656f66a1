/*
 * Wraps an optional UserDetailData for parcel transport, writing a presence int before the nested
 * object so the parcel constructor can restore null as null.
 */
package com.telnevik.xunta.model.member

import android.os.Parcel
import android.os.Parcelable

data class UserDetailResult(
    var memberDetail: UserDetailData? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else UserDetailData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val detail = memberDetail
        // A null detail writes only the 0 flag, so the reader consumes just one int.
        if (detail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            detail.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserDetailResult> {
        override fun createFromParcel(parcel: Parcel): UserDetailResult {
            return UserDetailResult(parcel)
        }

        override fun newArray(size: Int): Array<UserDetailResult?> {
            return arrayOfNulls(size)
        }
    }
}
