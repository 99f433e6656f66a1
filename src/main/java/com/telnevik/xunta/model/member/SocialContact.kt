/*
 * Carries one social-account setting item as three nullable strings and moves it between
 * components through Parcelable, in the order code, type, value.
 */
package com.telnevik.xunta.model.member

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 会员社交账号设置项; value 为 "1" 表示对方有可交换的社交账号。
 */
data class SocialContact(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("value")
    val value: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so no presence flag is needed. The order is code, type, value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(type)
        parcel.writeString(value)
    }

    /**
     * The companion named CREATOR compiles to the static field Android reads for the factory.
     */
    companion object CREATOR : Parcelable.Creator<SocialContact> {
        override fun createFromParcel(parcel: Parcel): SocialContact {
            // Reads run left to right into code, type and value; a null string written by
            // writeString comes back as null.
            return SocialContact(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SocialContact?> {
            return arrayOfNulls(size)
        }
    }

}
