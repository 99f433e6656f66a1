/*
 * Sends five Int fields and the memberNo string through a Parcel in a fixed order, with no
 * presence flags. A Parcel stores no field names, so createFromParcel must read the ints in
 * exactly the order writeToParcel writes them.
 */
package com.telnevik.xunta.model.member

import android.os.Parcel
import android.os.Parcelable

data class CollectOrBlackListResult(
    var info: Int = 0,
    var type: Int = 0,
    var id: Int = 0,
    var memberId: Int = 0,  //用户id
    var targetId: Int = 0,
    var memberNo: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(info)
        parcel.writeInt(type)
        parcel.writeInt(id)
        parcel.writeInt(memberId)
        parcel.writeInt(targetId)
        parcel.writeString(memberNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CollectOrBlackListResult> {
        override fun createFromParcel(parcel: Parcel): CollectOrBlackListResult {
            // memberNo is non-null, so writeString never stores null here, and the !! on
            // readString depends on that.
            return CollectOrBlackListResult(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CollectOrBlackListResult?> {
            return arrayOfNulls(size)
        }
    }


}
