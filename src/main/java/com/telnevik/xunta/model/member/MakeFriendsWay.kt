/*
 * Records three optional yes/no friend-making choices (voice, appointment and video) and parcels
 * them for Android. Each field is written as a presence flag, followed by a 1 or 0 value when the
 * field is present. This keeps a null choice distinct from false after the round trip.
 */
package com.telnevik.xunta.model.member

import android.os.Parcel
import android.os.Parcelable

data class MakeFriendsWay(
    var voice: Boolean? = null,
    var appointment: Boolean? = null,
    var video: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            // For each field, null writes 0, true writes 1 then 1, and false writes 1 then 0.
            if (voice == null) it.writeInt(0)
            else {
                it.writeInt(1)
                it.writeInt(if (voice!!) 1 else 0)
            }

            if (appointment == null) it.writeInt(0)
            else {
                it.writeInt(1)
                it.writeInt(if (appointment!!) 1 else 0)
            }

            if (video == null) it.writeInt(0)
            else {
                it.writeInt(1)
                it.writeInt(if (video!!) 1 else 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<MakeFriendsWay> {
        override fun createFromParcel(parcel: Parcel): MakeFriendsWay {
            return MakeFriendsWay(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MakeFriendsWay?> = arrayOfNulls(size)
    }


}
