/*
 * Holds the login response (expiry values, token, status and a nested MemberInfo) and flattens it
 * into a Parcel. Fields are written and read in one fixed order, with the member info last.
 */
package com.telnevik.xunta.model.login

import android.os.Parcel
import android.os.Parcelable
import com.telnevik.xunta.model.member.MemberInfo

/**
 * 登录信息返回体
 */
data class LoginResult(
    var expireDate: Long? = 0,
    var token: String? = "",
    var status: Int? = 0,
    var expire: Long? = 0,
    var memberInfo: MemberInfo,
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable numeric field is prefixed with a 0/1 presence marker; a null expireDate
        // writes only 0 and no Long, so the reader must check the marker first.
        if (expireDate == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(expireDate!!)
        }
        parcel.writeString(token)
        if (status == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }

        if (expire == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(expire!!)
        }
        // Writes MemberInfo's fields inline with no class-name header, so reading must call
        // MemberInfo.CREATOR directly at this same position.
        memberInfo.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginResult> {
        override fun createFromParcel(parcel: Parcel): LoginResult {
            return LoginResult(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                MemberInfo.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<LoginResult?> {
            return arrayOfNulls(size)
        }
    }

}
