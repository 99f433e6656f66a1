/*
 * Carries the answer to a video-call invitation from JSON into a Bundle as a Parcelable. The
 * parcel holds id and hourPrice, each framed by a presence int, and the four strings written as
 * they are, all in declaration order. createFromParcel reads the same sequence positionally.
 */
package com.telnevik.xunta.model.anchor

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 邀请主播视频通话的返回: 通话记录 id、声网频道号、主播信息和每小时价格。
 */
data class AnchorCallData(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("channelSerial")
    val channelSerial: String? = null,
    @SerializedName("hourPrice")
    val hourPrice: Int? = null,
    @SerializedName("targetAnchorName")
    val targetAnchorName: String? = null,
    @SerializedName("targetAnchorIcon")
    val targetAnchorIcon: String? = null,
    @SerializedName("inviteMemberIcon")
    val inviteMemberIcon: String? = null
) : Parcelable {

    // Order must match createFromParcel; nullable numbers carry a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id writes a single 0, and an id of 12 writes the ints 1, 12. createFromParcel
        // expects exactly this framing before channelSerial.
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(channelSerial)
        if (hourPrice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(hourPrice)
        }
        parcel.writeString(targetAnchorName)
        parcel.writeString(targetAnchorIcon)
        parcel.writeString(inviteMemberIcon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnchorCallData> {
        override fun createFromParcel(parcel: Parcel): AnchorCallData {
            // Positional arguments evaluate left to right, so each flag is read just before its
            // value, matching the write order.
            return AnchorCallData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AnchorCallData?> {
            return arrayOfNulls(size)
        }
    }
}
