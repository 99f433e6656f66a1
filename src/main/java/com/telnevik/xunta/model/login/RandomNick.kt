/*
 * Holds one nullable nickname and passes it through a Parcel as a single string.
 */
package com.telnevik.xunta.model.login

import android.os.Parcel
import android.os.Parcelable

/**
 * 随机昵称
 */
data class RandomNick(
    var nickname: String? = null
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nickname)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RandomNick> {
        override fun createFromParcel(parcel: Parcel): RandomNick {
            // A null nickname written by writeString reads back as null.
            return RandomNick(parcel.readString())
        }

        override fun newArray(size: Int): Array<RandomNick?> {
            return arrayOfNulls(size)
        }
    }
}
