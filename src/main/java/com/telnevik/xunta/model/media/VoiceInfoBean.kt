/*
 * Holds voice-clip metadata that Gson fills from JSON and that can be passed between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor must visit the ten
 * fields in the same order, because each read consumes whatever the matching write produced.
 * Strings rely on writeString storing null itself, while nullable Boolean and Long values are
 * written with a flag int first.
 */
package com.telnevik.xunta.model.media

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 音频信息
 *
 */

data class VoiceInfoBean(
    @SerializedName("hasVoice")
    val hasVoice: Boolean? = null, // 是否存在语音
    @SerializedName("voicePath")
    val voicePath: String? = null, // 音频地址
    @SerializedName("duration")
    val duration: String? = null, // 音频长度
    @SerializedName("voiceAttachId")
    val voiceAttachId: Long? = null,
    @SerializedName("voiceId")
    val voiceId: Long? = null,
    @SerializedName("PlayVoice")
    val PlayVoice: Boolean? = false,
    @SerializedName("isPlayStatus")
    val isPlayStatus: Boolean? = false,
    @SerializedName("coverPath")
    val coverPath: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("playPath")
    val playPath: String? = null

) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null)
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: true writes 1 then 1, false writes 1 then 0, and null writes a lone 0.
        if (hasVoice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasVoice) 1 else 0)
        }
        parcel.writeString(voicePath)
        parcel.writeString(duration)
        if (voiceAttachId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(voiceAttachId)
        }
        if (voiceId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(voiceId)
        }
        // PlayVoice defaults to false, yet an explicit null still takes the flag-0 path.
        if (PlayVoice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (PlayVoice) 1 else 0)
        }
        if (isPlayStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPlayStatus) 1 else 0)
        }
        parcel.writeString(coverPath)
        parcel.writeString(type)
        parcel.writeString(playPath)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoiceInfoBean> {
        override fun createFromParcel(parcel: Parcel): VoiceInfoBean {
            return VoiceInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<VoiceInfoBean?> {
            return arrayOfNulls(size)
        }
    }


}
