/*
 * Holds one nullable account string and carries it through an Android Parcel, writing and reading
 * just that single string.
 */
package com.telnevik.xunta.model.login

import android.os.Parcel
import android.os.Parcelable

/**
 * 绑定手机号码
 */
data class BindingPhoneNumber(
    var account: String? = null
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BindingPhoneNumber> {
        override fun createFromParcel(parcel: Parcel): BindingPhoneNumber {
            // Reads back the one string written by writeToParcel, so a null account comes back as
            // null.
            return BindingPhoneNumber(parcel.readString())
        }

        override fun newArray(size: Int): Array<BindingPhoneNumber?> {
            return arrayOfNulls(size)
        }
    }
}
