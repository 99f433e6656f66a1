/*
 * Describes a voice or video call invitation message, decoded by Gson from the named JSON keys and
 * passed between Android components as a Parcelable. Fields are written in declaration order.
 * Strings are written directly, while the nested InviteCallData and each nullable Boolean go
 * behind a 0/1 presence int. The Parcel constructor must read them back in exactly that order, so
 * adding or reordering a field means changing both sides together.
 */
package com.telnevik.xunta.model.call

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 发起语音通话或视频通话
 */
data class MediaCallData(
    /**
     * 自定义消息类型
     */
    @SerializedName("customType")
    val customType: String? = null,
    /**
     * 呼叫信息
     */
    @SerializedName("data")
    val data: InviteCallData? = null,
    /**
     * 唯一流水号
     */
    @SerializedName("serial")
    val serial: String?= null,
    /**
     * 消息确认变量
     */
    @SerializedName("ack")
    val ack: Boolean?= null,
    /**
     * 业务场景
     */
    @SerializedName("businessStatus")
    val businessStatus: String?= null,
    /**
     * 业务类型
     */
    @SerializedName("businessType")
    val businessType: String?= null,
    /**
     * 是否需要每个发送方给自己发送一份透传消息
     * 是: true
     * 否: false
     */
    @SerializedName("fromAccountVisible")
    val fromAccountVisible: Boolean?= null,
    /**
     * 是否需要每个接收方给自己发送一份透传消息
     * 是: true
     * 否: false
     */
    @SerializedName("toAccountVisible")
    val toAccountVisible: Boolean?= null,
) : Parcelable {
    /**
     * A nullable Boolean takes two ints. For example, ack=false is written as 1,0 and read back as
     * false, while null is a single 0 and no second int is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else InviteCallData.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
    ) {

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customType)
        // The nested object is written inline through its own writeToParcel, so its layout must
        // match what InviteCallData.CREATOR reads in the constructor.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(serial)
        if (ack == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (ack) 1 else 0)
        }
        parcel.writeString(businessStatus)
        parcel.writeString(businessType)
        if (fromAccountVisible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (fromAccountVisible) 1 else 0)
        }
        // toAccountVisible is the last field written, so it must also be the last value the
        // constructor reads.
        if (toAccountVisible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (toAccountVisible) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<MediaCallData> {
        override fun createFromParcel(parcel: Parcel): MediaCallData {
            return MediaCallData(parcel)
        }

        override fun newArray(size: Int): Array<MediaCallData?> {
            return arrayOfNulls(size)
        }
    }

}
