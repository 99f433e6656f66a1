/*
 * Holds the result of a consumption check and passes it between components as a Parcelable. Each
 * of the four nullable Int fields is written as a presence int plus its value and read back the
 * same way. targetMemebrNo sits as a plain string between the first and the second of them.
 */
package com.telnevik.xunta.model.consum

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 消费行为检查结果: 对方信息、解锁价格和剩余免费解锁次数。
 * targetMemebrNo keeps the server's spelling.
 */
data class Result(
    @SerializedName("targetMemberId")
    val targetMemberId: Int? = null,
    @SerializedName("targetMemebrNo")
    val targetMemebrNo: String? = null,
    @SerializedName("price")
    val price: Int? = null,
    @SerializedName("remainderRightCount")
    val remainderRightCount: Int? = 0,
    @SerializedName("payMemberIsRecharge")
    val payMemberIsRecharge: Int? = 0
) : Parcelable {

    // Each nullable Int is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (targetMemberId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(targetMemberId)
        }
        parcel.writeString(targetMemebrNo)
        if (price == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(price)
        }
        // remainderRightCount and payMemberIsRecharge default to 0, yet a null value is still
        // framed as a lone 0 flag and read back as null, not as 0.
        if (remainderRightCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(remainderRightCount)
        }
        if (payMemberIsRecharge == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(payMemberIsRecharge)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Result> {
        override fun createFromParcel(parcel: Parcel): Result {
            // Positional arguments read left to right: the flag and value for targetMemberId, then
            // the string, then the flag and value for each remaining Int.
            return Result(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Result?> {
            return arrayOfNulls(size)
        }
    }
}
