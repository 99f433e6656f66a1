/*
 * Holds the fields of one album upload and flattens them into an Android Parcel so the object can
 * be rebuilt on the other side. writeToParcel writes photo, burn, charge, video, type, format and
 * duration in that order, and createFromParcel must read them back in exactly the same order.
 * Strings go in directly; each nullable Int takes a flag int followed by the value.
 */
package com.telnevik.xunta.model.album

import android.os.Parcel
import android.os.Parcelable

data class AlbumUpload(
    var photo: String? = null,
    var burn: Int? = null,
    var charge: Int? = null,
    var video: String? = null,
    var type: String? = null,
    var format: String? = null,
    var duration: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(photo)
        // Nullable ints are written as a presence flag followed by the value
        val burn = burn
        if (burn == null) {
            // Example: burn = null writes the single int 0, while burn = 5 writes 1 then 5.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(burn)
        }
        val charge = charge
        if (charge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(charge)
        }
        parcel.writeString(video)
        parcel.writeString(type)
        parcel.writeString(format)
        val duration = duration
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(duration)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlbumUpload> {
        override fun createFromParcel(parcel: Parcel): AlbumUpload {
            // A flag of 0 maps back to null without reading a value, so the next read lines up
            // with the next field.
            return AlbumUpload(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AlbumUpload?> {
            return arrayOfNulls(size)
        }
    }

}
