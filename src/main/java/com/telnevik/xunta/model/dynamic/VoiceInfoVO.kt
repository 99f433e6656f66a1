/*
 * Carries a voice record's id, file path, duration and review status, which Gson fills from the
 * matching JSON keys. It is passed between Android components as a Parcelable. Fields are
 * parcelled in declaration order: the String directly, and each nullable Int as a 0/1 flag
 * followed by its value when present. createFromParcel must read in exactly that order.
 */
package com.telnevik.xunta.model.dynamic

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * voiceId is the only var. Since the data class equality and hashCode include it, changing it
 * changes how the object compares.
 */
data class VoiceInfoVO(
    @SerializedName("voiceId")
    var voiceId: Int? = 0,
    @SerializedName("voicePath")
    val voicePath: String? = null, //声音路径
    @SerializedName("duration")
    val duration: Int? = 0,//时长
    @SerializedName("voiceVerifyStatus")
    val voiceVerifyStatus: Int? = 0,//审核状态
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: voiceId = 15 writes 1 then 15, while null writes just 0.
        voiceId.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(voicePath)
        duration.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        voiceVerifyStatus.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VoiceInfoVO> {
            // A flag of 0 yields null and reads no value int, which keeps the following reads
            // aligned.
            override fun createFromParcel(parcel: Parcel): VoiceInfoVO {
                return VoiceInfoVO(
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() })
            }

            // Returns an array of the given size with every slot null.
            override fun newArray(size: Int): Array<VoiceInfoVO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
