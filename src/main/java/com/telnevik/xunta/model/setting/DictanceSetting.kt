/*
 * Holds code, type and value strings parsed by Gson from the keys of the same names, and moves
 * them across components as a Parcelable.
 */
package com.telnevik.xunta.model.setting

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DictanceSetting(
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
     * Writes the three strings in field order with no markers, since writeString keeps null;
     * createFromParcel depends on this order to put each string back in its own field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(type)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<DictanceSetting> {
        override fun createFromParcel(parcel: Parcel): DictanceSetting {
            return DictanceSetting(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DictanceSetting?> {
            return arrayOfNulls(size)
        }
    }
}
