/*
 * Carries the other party's online status code and an optional text as a Parcelable; the parcel
 * constructor reads an int and then a string, the same order writeToParcel writes them.
 */
package com.telnevik.xunta.model.conversation

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description:对方在线状态
 */
data class CustomerOnlineStatus(
    var onlineStatus: Int = 0,
    var content: String? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(onlineStatus)
        // A null content is written as a null string and comes back as null.
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerOnlineStatus> {
        override fun createFromParcel(parcel: Parcel): CustomerOnlineStatus {
            return CustomerOnlineStatus(parcel)
        }

        override fun newArray(size: Int): Array<CustomerOnlineStatus?> {
            return arrayOfNulls(size)
        }
    }
}
