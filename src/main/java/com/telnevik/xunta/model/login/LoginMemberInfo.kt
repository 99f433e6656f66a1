/*
 * Holds a member's name, number, gender, icon path and isRecharge value, and flattens them into a
 * Parcel. A Parcel is read back by position, so writeToParcel and createFromParcel must visit the
 * fields in the same order.
 */
package com.telnevik.xunta.model.login

import android.os.Parcel
import android.os.Parcelable

/**
 * 会员信息
 */
data class LoginMemberInfo(
    var name: String? = "",
    var no: String? = "",
    var gender: Int? = 0,
    var iconPath: String? = "",
    var isRecharge: Int? = 0
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(no)
        // Each nullable Int gets a 0/1 presence marker first, so null round-trips as null instead
        // of 0; for example, gender 2 is written as 1 then 2.
        if (gender == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(gender!!)
        }

        parcel.writeString(iconPath)
        if (isRecharge == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(isRecharge!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginMemberInfo> {
        override fun createFromParcel(parcel: Parcel): LoginMemberInfo {
            return LoginMemberInfo(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LoginMemberInfo?> {
            return arrayOfNulls(size)
        }
    }
}
