/*
 * Flattens a voice record into a Parcel and rebuilds it through CREATOR. The path is written
 * directly, while the Long duration and the Int status are each preceded by a presence flag, so
 * writes and reads must follow the same order.
 */
package com.telnevik.xunta.model

import android.os.Parcel
import android.os.Parcelable

data class VoiceRes(
    val path: String?, //文件地址
    val duration: Long?, //时长
    val verifyStatus: Int?, //验证状态
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        // A duration of 3000 writes 1 and then the Long 3000; a null writes only 0 and reads back
        // as null.
        if (duration == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(duration)
        }
        if (verifyStatus == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(verifyStatus)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoiceRes> {
        override fun createFromParcel(parcel: Parcel): VoiceRes {
            // Nullable numbers are preceded by a presence flag (0 = null)
            return VoiceRes(
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<VoiceRes?> {
            return arrayOfNulls(size)
        }
    }
}
