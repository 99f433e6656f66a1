/*
 * Carries one online-status setting item as three nullable strings, parcelled as code, type,
 * value.
 */
package com.telnevik.xunta.model.setting

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 在线状态设置项 (code / type / value)。
 */
data class OnlineSetting(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("value")
    val value: String? = null
) : Parcelable {

    /**
     * Returns 0, meaning there are no file descriptors in the parcel.
     */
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
     * Kotlin emits this companion as the static CREATOR field Android uses to recreate the object.
     */
    companion object CREATOR : Parcelable.Creator<OnlineSetting> {
        override fun createFromParcel(parcel: Parcel): OnlineSetting {
            // Left-to-right argument evaluation makes the three reads line up with the three
            // writes above.
            return OnlineSetting(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OnlineSetting?> {
            return arrayOfNulls(size)
        }
    }

}
