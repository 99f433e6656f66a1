/*
 * Holds a call invitation, parsed from JSON or from signalling data, and passes it between
 * components as a Parcelable. writeToParcel uses two private helpers to frame the nullable Int and
 * Long fields with a presence int, and writes strings directly. CREATOR.createFromParcel rebuilds
 * the object by reading the same sequence positionally. Both sides follow constructor order, so
 * adding a field means changing the constructor, writer and reader together.
 */
package com.telnevik.xunta.model.call

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 语音/视频通话邀请 (发起成功的返回, 以及信令消息 data 中的内容)
 */
data class InviteCallData(
    /**
     * 通话记录 id
     */
    @SerializedName("id")
    var id: Int? = null,
    /**
     * 声网频道号
     */
    @SerializedName("channelSerial")
    var channelSerial: String? = null,
    /**
     * audio_call / video_call
     */
    @SerializedName("module")
    var module: String? = null,
    /**
     * 通话意向: 2 为视频
     */
    @SerializedName("itentionType")
    var itentionType: Int? = null,
    /**
     * 每分钟价格 (金豆)
     */
    @SerializedName("callPrice")
    var callPrice: Int? = null,
    @SerializedName("chargePrice")
    var chargePrice: Int? = null,
    @SerializedName("inviteMemberNo")
    var inviteMemberNo: String? = null,
    @SerializedName("inviteMemberName")
    var inviteMemberName: String? = null,
    @SerializedName("inviteMemberIcon")
    var inviteMemberIcon: String? = null,
    @SerializedName("targetMemberName")
    var targetMemberName: String? = null,
    @SerializedName("targetMemberIcon")
    var targetMemberIcon: String? = null,
    /**
     * 邀请时间 / 邀请过期时间 (毫秒)
     */
    @SerializedName("inviteDate")
    var inviteDate: Long? = null,
    @SerializedName("inviteExpireDate")
    var inviteExpireDate: Long? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Order must match CREATOR.createFromParcel; nullable numbers carry a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id and the three other Int fields use the Int helper, while inviteDate and
        // inviteExpireDate use the Long helper; mixing them up would shift every later read.
        writeNullableInt(parcel, id)
        parcel.writeString(channelSerial)
        parcel.writeString(module)
        writeNullableInt(parcel, itentionType)
        writeNullableInt(parcel, callPrice)
        writeNullableInt(parcel, chargePrice)
        parcel.writeString(inviteMemberNo)
        parcel.writeString(inviteMemberName)
        parcel.writeString(inviteMemberIcon)
        parcel.writeString(targetMemberName)
        parcel.writeString(targetMemberIcon)
        writeNullableLong(parcel, inviteDate)
        writeNullableLong(parcel, inviteExpireDate)
    }

    /**
     * Null writes a lone 0; a value writes 1 and then the int, so a callPrice of 30 becomes 1, 30.
     */
    private fun writeNullableInt(parcel: Parcel, value: Int?) {
        if (value == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
    }

    /**
     * Same framing with a long, so a set timestamp occupies one int plus eight bytes.
     */
    private fun writeNullableLong(parcel: Parcel, value: Long?) {
        if (value == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(value)
        }
    }

    /**
     * The companion named CREATOR becomes the static CREATOR field that Android reads to rebuild
     * the object.
     */
    companion object CREATOR : Parcelable.Creator<InviteCallData> {
        override fun createFromParcel(parcel: Parcel): InviteCallData {
            // Each let receives the flag already read and reads the value only when the flag is
            // non-zero, so a null field consumes one int.
            return InviteCallData(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readInt().let { if (it == 0) null else parcel.readLong() }
            )
        }

        override fun newArray(size: Int): Array<InviteCallData?> {
            return arrayOfNulls(size)
        }
    }
}
