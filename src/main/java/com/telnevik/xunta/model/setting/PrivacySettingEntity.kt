/*
 * Carries one privacy setting item as three nullable strings and moves it through Parcelable,
 * written and read as code, type, value.
 */
package com.telnevik.xunta.model.setting

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 隐私设置项 (code / type / value), value 为当前取值。
 */
data class PrivacySettingEntity(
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
     * As the companion named CREATOR, it compiles to the static field Android reads for the
     * Parcelable factory.
     */
    companion object CREATOR : Parcelable.Creator<PrivacySettingEntity> {
        override fun createFromParcel(parcel: Parcel): PrivacySettingEntity {
            // Each readString consumes one string in write order, so swapping two reads would
            // silently swap the fields.
            return PrivacySettingEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PrivacySettingEntity?> {
            return arrayOfNulls(size)
        }
    }

}
