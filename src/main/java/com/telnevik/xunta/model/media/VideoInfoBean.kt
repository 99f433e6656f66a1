/*
 * Describes whether a media item has a video, along with its path, attachment id and first-frame
 * image, parsed from JSON and parcelled field by field. Nullable Boolean and Long values are
 * written with an int flag before them. createFromParcel checks that flag before reading the
 * value, in the same order as writeToParcel.
 */
package com.telnevik.xunta.model.media

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VideoInfoBean(

        @SerializedName("hasVideo")
        val hasVideo: Boolean? = null,

        @SerializedName("videoPath")
        val videoPath: String? = null,

        @SerializedName("videoAttachId")
        val videoAttachId: Long? =null,

        @SerializedName("firstFrameImage")
        val firstFrameImage: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (hasVideo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Stored as an int: true becomes 1 and false becomes 0; on reading, any nonzero value
            // gives true.
            parcel.writeInt(if (hasVideo) 1 else 0)
        }
        parcel.writeString(videoPath)
        // For example, null writes just 0, while 42 writes 1 and then the long 42, which the
        // reader turns back into 42.
        if (videoAttachId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(videoAttachId)
        }
        parcel.writeString(firstFrameImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoInfoBean> {
        override fun createFromParcel(parcel: Parcel): VideoInfoBean {
            // Nullable values are preceded by a presence flag
            return VideoInfoBean(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<VideoInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
