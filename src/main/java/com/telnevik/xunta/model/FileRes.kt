/*
 * Carries a media file record (path, video path, width, height and status) between Android
 * components by flattening it into a Parcel and rebuilding it through CREATOR. Strings go in as
 * they are, while each nullable number is written as a presence flag followed by its value, so
 * writeToParcel and createFromParcel must handle the fields in the same order.
 */
package com.telnevik.xunta.model

import android.os.Parcel
import android.os.Parcelable

data class FileRes(
    val path: String?,
    val videoPath: String?,
    val width: Double?,
    val height: Double?,
    val abnormalStatus: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(videoPath)
        // For width 2.5 this writes 1 then 2.5; for null it writes only 0, so the reader skips
        // readDouble.
        if (width == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(width)
        }
        if (height == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(height)
        }
        if (abnormalStatus == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(abnormalStatus)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FileRes> {
        override fun createFromParcel(parcel: Parcel): FileRes {
            // Nullable numbers are preceded by a presence flag (0 = null)
            return FileRes(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            )
        }

        override fun newArray(size: Int): Array<FileRes?> {
            return arrayOfNulls(size)
        }
    }

}
