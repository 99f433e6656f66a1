/*
 * Describes one media item by type, file path and duration, and round-trips it through an Android
 * Parcel. writeToParcel emits the two strings and then the duration, and createFromParcel reads
 * them back in the same order.
 */
package com.telnevik.xunta.model.album

import android.os.Parcel
import android.os.Parcelable

data class MediaData(
    var mediaType: String? = null,
    var filePath: String? = null,
    var duration: Long? = 0L
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mediaType)
        parcel.writeString(filePath)
        // Nullable long is written as a presence flag followed by the value
        val duration = duration
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(duration)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaData> {
        override fun createFromParcel(parcel: Parcel): MediaData {
            // A flag of 0 gives a null duration even though the constructor default is 0L. A flag
            // of 1 reads the long that follows, so 1 then 3000 gives 3000.
            return MediaData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<MediaData?> {
            return arrayOfNulls(size)
        }
    }

}
