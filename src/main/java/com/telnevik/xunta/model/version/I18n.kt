/*
 * Carries a version string and a URL, which Gson fills from the "version" and "url" keys and
 * Android passes between components as a Parcel. writeToParcel writes version then url, and
 * createFromParcel reads them back in that order, so both methods must change together.
 */
package com.telnevik.xunta.model.version

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class I18n(
    @SerializedName("version")
    var version: String? = null,
    @SerializedName("url")
    var url: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<I18n> {
        /**
         * Nulls survive the round trip because readString returns whatever writeString stored.
         */
        override fun createFromParcel(parcel: Parcel): I18n {
            return I18n(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<I18n?> {
            return arrayOfNulls(size)
        }
    }
}
