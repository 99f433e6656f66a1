/*
 * Carries a QR code string, an icon path and a url through a Parcel as three plain strings.
 */
package com.telnevik.xunta.model.invite

import android.os.Parcel
import android.os.Parcelable

/** 邀请码数据类 */
data class InviteCodeData(var base64QRcode: String? = null,
                          var iconPath: String? = null,  // 头像
                          var url: String? = null
) : Parcelable {

    companion object CREATOR: Parcelable.Creator<InviteCodeData> {
        override fun createFromParcel(`in`: Parcel): InviteCodeData = with(`in`) {
            InviteCodeData(readString(), readString(), readString())
        }

        override fun newArray(size: Int): Array<InviteCodeData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * This order must match the three readString calls in createFromParcel, which map to the
     * constructor by position; a null string needs no extra flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = dest.run {
        writeString(base64QRcode)
        writeString(iconPath)
        writeString(url)
    }
}
