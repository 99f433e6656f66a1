/*
 * Holds whether a member account is frozen. Gson reads it from the JSON key "isFrozen", and it can
 * also be passed through parcels.
 */
package com.telnevik.xunta.model.member

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserState(
    @SerializedName("isFrozen") var isFrozen: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean travels as an int, and the constructor treats any nonzero value as true.
        parcel.writeInt(if (isFrozen) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserState> {
        override fun createFromParcel(parcel: Parcel): UserState {
            return UserState(parcel)
        }

        override fun newArray(size: Int): Array<UserState?> {
            return arrayOfNulls(size)
        }
    }
}
