/*
 * Holds one video's paths, view count, type and attachment id, which Gson fills from JSON through
 * the serialized names, and lets the object cross Android component boundaries as a Parcelable.
 * writeToParcel writes the fields in declaration order and CREATOR reads them back in that same
 * order, so any field change must be made in both places. Each nullable Int travels as a presence
 * flag (0 absent, 1 present), followed by the value only when the flag is 1.
 */
package com.telnevik.xunta.model.home

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VideoInfo(
    @SerializedName("playPath") val playPath: String? = null,
    @SerializedName("coverPath") val coverPath: String? = null,
    @SerializedName("originalPath") val originalPath: String? = null,
    @SerializedName("viewCount") val viewCount: Int? = 0,
    @SerializedName("type") val type: String? = null,
    @SerializedName("attachId") val attachId: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(playPath)
            writeString(coverPath)
            writeString(originalPath)
            // A null count writes only the flag, so viewCount 5 becomes the ints 1, 5 and null
            // becomes a single 0. A null count therefore comes back as null, not as the default 0.
            if (viewCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(viewCount)
            }
            writeString(type)
            if (attachId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(attachId)
            }

        }
    }

    companion object CREATOR : Parcelable.Creator<VideoInfo> {
        override fun createFromParcel(parcel: Parcel): VideoInfo {
            return with(parcel) {
                // Kotlin evaluates arguments left to right, so each read takes the next slot in
                // writeToParcel's order. In if (readInt() == 0) null else readInt(), the first
                // read is the flag and the second is the value.
                VideoInfo(
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    if (readInt() == 0) null else readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<VideoInfo?> {
            return arrayOfNulls(size)
        }
    }
}
