/*
 * Holds one banner entry that Gson reads from the JSON keys bannerUrl, jumpUrl and title. It
 * flattens the entry into a Parcel so it can pass between Android components.
 */
package com.telnevik.xunta.model.banner

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BannerPage(
    @SerializedName("bannerUrl")
    var bannerUrl: String? = null,
    @SerializedName("jumpUrl")
    var jumpUrl: String? = null,
    @SerializedName("title")
    var title: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bannerUrl)
        parcel.writeString(jumpUrl)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerPage> {
        override fun createFromParcel(parcel: Parcel): BannerPage {
            // Reads the three strings in the same order writeToParcel wrote them; changing the
            // order on either side would put values into the wrong properties.
            return BannerPage(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BannerPage?> {
            return arrayOfNulls(size)
        }
    }
}
