/*
 * Holds one greeting setting as three nullable strings that Gson fills from the SerializedName
 * keys, and passes it between Android components as a Parcelable. createFromParcel must read code,
 * type and value in the same order writeToParcel writes them, because Parcel fields are read back
 * by position.
 */
package com.telnevik.xunta.model.setting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GreetSetting(
    @SerializedName("code") val code: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("value") val value: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so missing fields come back as null
        // without any presence marker.
        parcel.writeString(code)
        parcel.writeString(type)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GreetSetting> {
        override fun createFromParcel(parcel: Parcel): GreetSetting {
            return GreetSetting(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GreetSetting?> {
            return arrayOfNulls(size)
        }
    }


}
