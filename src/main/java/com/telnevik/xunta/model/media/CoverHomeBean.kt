/*
 * Carries the cover, type, play and original path strings of a media item from JSON, and parcels
 * them as four strings in declaration order.
 */
package com.telnevik.xunta.model.media

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CoverHomeBean(

        @SerializedName("coverPath")
        val coverPath: String? = null,

        @SerializedName("type")
        val type: String? = null,

        @SerializedName("playPath")
        val playPath: String? = null,

        @SerializedName("originalPath")
        val originalPath: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coverPath)
        parcel.writeString(type)
        parcel.writeString(playPath)
        parcel.writeString(originalPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoverHomeBean> {
        override fun createFromParcel(parcel: Parcel): CoverHomeBean {
            // Arguments are read by position, so their order must match the four writeString
            // calls; writeString and readString carry null through, so an absent path stays null.
            return CoverHomeBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<CoverHomeBean?> {
            return arrayOfNulls(size)
        }
    }
}
