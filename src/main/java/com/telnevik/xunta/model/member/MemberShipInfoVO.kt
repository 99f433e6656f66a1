/*
 * Holds a membership's start and end timestamps, remaining chat room count and status, and lets
 * Android pass them between components as a Parcelable. writeToParcel writes each nullable field
 * as an int marker (0 for null, 1 otherwise), then the value if one is present.
 * CREATOR.createFromParcel reads the fields back in the same fixed order, so both methods must
 * change together.
 */
package com.telnevik.xunta.model.member

import android.os.Parcel
import android.os.Parcelable

/**
 * 会员信息
 */
data class MemberShipInfoVO(
    var endDate: Long? = null,//会员到期时间戳
    var clubhouseCount: Int? = 0, //会员剩余聊天室数量
    var startDate: Long? = null,//会员开通时间戳
    var status: Int? = 0, //会员状态
) : Parcelable {

    /**
     * Example: endDate = null and clubhouseCount = 3 write 0, then 1 and 3, before startDate's
     * entry.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (endDate == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(endDate!!)
        }

        if (clubhouseCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(clubhouseCount!!)
        }

        if (startDate == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(startDate!!)
        }

        if (status == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemberShipInfoVO> {
        override fun createFromParcel(parcel: Parcel): MemberShipInfoVO {
            // Arguments are evaluated left to right, so each marker is read before its value; a 0
            // marker yields null and no value is read.
            return MemberShipInfoVO(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MemberShipInfoVO?> {
            return arrayOfNulls(size)
        }
    }


}
