/*
 * Holds a duration, two verification status codes, pass and pop flags, and file and snapshot
 * paths, filled by Gson from the JSON keys named in @SerializedName and passed between Android
 * components through a Parcel. writeToParcel and CREATOR.createFromParcel must handle the seven
 * fields in the same order and with the same encoding, because a Parcel carries no field names;
 * adding, removing or reordering a field means changing both sides together.
 */
package com.telnevik.xunta.model.setting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so JSON missing any key still yields an
 * instance, and the Parcel encoding below has to keep those nulls.
 */
data class VideoInfo(
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("newVerifyStatus") val newVerifyStatus: Int? = null,
    @SerializedName("hasPass") val hasPass: Boolean? = null,
    @SerializedName("verifyStatus") val verifyStatus: Int? = null,
    @SerializedName("filePath") val filePath: String? = null,
    @SerializedName("ispop") val ispop: Boolean? = null,
    @SerializedName("snapFilePath") val snapFilePath: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Int or Boolean is written as a flag followed by the value only when present:
        // duration = 15 writes 1 then 15, while null writes a lone 0, so the reader consumes a
        // second int only after a nonzero flag.
        if (duration == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(duration)
        }
        if (newVerifyStatus == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(newVerifyStatus)
        }
        if (hasPass == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The Boolean travels as 1 or 0 and is restored by != 0, so true round-trips as 1.
            parcel.writeInt(if (hasPass) 1 else 0)
        }
        if (verifyStatus == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(verifyStatus)
        }
        // writeString accepts null and readString returns it, so strings need no separate presence
        // flag.
        parcel.writeString(filePath)
        if (ispop == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (ispop) 1 else 0)
        }
        parcel.writeString(snapFilePath)
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoInfo> {
        /**
         * Kotlin evaluates these arguments left to right, so the reads follow the write order
         * field by field; one mismatch would shift every later value.
         */
        override fun createFromParcel(parcel: Parcel): VideoInfo {
            // Each nullable value is preceded by a presence flag (0 = null)
            return VideoInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VideoInfo?> {
            return arrayOfNulls(size)
        }
    }
}
