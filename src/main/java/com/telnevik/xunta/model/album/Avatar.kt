/*
 * Carries an icon path and an attachment id, mapped from JSON keys by Gson. writeToParcel writes
 * them to a Parcel as a string then an int, and createFromParcel reads them back in that same
 * order.
 */
package com.telnevik.xunta.model.album

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Avatar(
    @SerializedName("iconPath")
    val iconPath: String? = null,
    @SerializedName("attachId")
    val attachId: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconPath)
        // attachId is a non-null Int, so it needs no presence flag.
        parcel.writeInt(attachId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Avatar> {
        override fun createFromParcel(parcel: Parcel): Avatar {
            return Avatar(parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Avatar?> {
            return arrayOfNulls(size)
        }
    }


}
