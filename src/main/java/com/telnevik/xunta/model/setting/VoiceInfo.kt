/*
 * Holds the same duration, verification, pass and pop fields as VideoInfo without the snapshot
 * path, filled by Gson from the @SerializedName keys and passed through a Parcel. writeToParcel
 * and CREATOR.createFromParcel must agree on the order and encoding of all six fields, since the
 * Parcel holds only raw values; changing one side alone misreads every following field.
 */
package com.telnevik.xunta.model.setting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * All six properties default to null, so partial JSON still deserializes.
 */
data class VoiceInfo(
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("newVerifyStatus") val newVerifyStatus: Int? = null,
    @SerializedName("hasPass") val hasPass: Boolean? = null,
    @SerializedName("verifyStatus") val verifyStatus: Int? = null,
    @SerializedName("filePath") val filePath: String? = null,
    @SerializedName("ispop") val ispop: Boolean? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable Int or Boolean is a presence flag then, if present, its value:
        // verifyStatus = 2 writes 1, 2 while null writes 0 alone.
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
            // Booleans travel as 1 or 0 and are restored by != 0.
            parcel.writeInt(if (hasPass) 1 else 0)
        }
        if (verifyStatus == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(verifyStatus)
        }
        // filePath relies on writeString's own null handling, so it carries no separate flag.
        parcel.writeString(filePath)
        if (ispop == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (ispop) 1 else 0)
        }
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoiceInfo> {
        /**
         * Arguments are evaluated left to right, matching the write order; ispop is read last,
         * with no string after it, unlike VideoInfo.
         */
        override fun createFromParcel(parcel: Parcel): VoiceInfo {
            // Each nullable value is preceded by a presence flag (0 = null)
            return VoiceInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VoiceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
