/*
 * Holds a user's invite statistics parsed by Gson and parcels them in constructor order. The
 * nullable Int and Double fields are preceded by a presence flag, while the String counts rely on
 * writeString's own null handling, so reader and writer must stay in step field by field.
 */
package com.telnevik.xunta.model.invite

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/** 我的邀请信息 */
data class InviteInfo(@SerializedName("inviteCount") val inviteCount: Int? = null,  // 邀请好友数
                      @SerializedName("maleCount") val maleCount: String? = null,   // 邀请男人数
                      @SerializedName("rewardAmount") val rewardAmount: Double? = null, // 奖励金额
                      @SerializedName("validCount") val validCount: Int? = null, // 有效用户
                      @SerializedName("femaleCount") val femaleCount: String? = null  // 邀请女人数
) : Parcelable {

    companion object CREATOR: Parcelable.Creator<InviteInfo> {
        /**
         * Arguments are evaluated left to right, so each flag read is followed by its value read;
         * a parcel holding 1, 3, "2", 0 yields inviteCount 3, maleCount "2" and a null
         * rewardAmount.
         */
        override fun createFromParcel(`in`: Parcel): InviteInfo = with(`in`) {
            InviteInfo(
                if (readInt() == 0) null else readInt(),
                readString(),
                if (readInt() == 0) null else readDouble(),
                if (readInt() == 0) null else readInt(),
                readString())
        }

        override fun newArray(size: Int): Array<InviteInfo?> = arrayOfNulls(size)

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = dest.run {
        if (inviteCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(inviteCount)
        }
        writeString(maleCount)
        if (rewardAmount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(rewardAmount)
        }
        if (validCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(validCount)
        }
        writeString(femaleCount)
    }

}
