/*
 * Carries optional voice, appointment and video integers that Gson parses, and passes them between
 * components as a Parcelable. Parcel has no nullable int, so each field is written as a marker
 * followed by the value only when the field is present. createFromParcel reads them back in that
 * order.
 */
package com.telnevik.xunta.model.setting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MakeFriendsWay(
    @SerializedName("voice") val voice: Int? = null,
    @SerializedName("appointment") val appointment: Int? = null,
    @SerializedName("video") val video: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: voice = 5 writes 1 then 5, while voice = null writes only 0, so the reader must
        // not read a value after a 0.
        if (voice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(voice!!)
        }
        if (appointment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(appointment!!)
        }
        if (video == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(video!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MakeFriendsWay> {
        override fun createFromParcel(parcel: Parcel): MakeFriendsWay {
            return MakeFriendsWay(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MakeFriendsWay?> {
            return arrayOfNulls(size)
        }
    }


}
