/*
 * Holds five plain integers and sends them through an Android Parcel as five ints. The write order
 * in writeToParcel is the read order in createFromParcel, so adding or reordering a field means
 * changing both.
 */
package com.telnevik.xunta.model.member

import android.os.Parcel
import android.os.Parcelable

data class InfoResult(
    var info: Int = 0,
    var type: Int = 0,
    var id: Int = 0,
    var memberId: Int = 0,
    var targetId: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeInt(info)
            it.writeInt(type)
            it.writeInt(id)
            it.writeInt(memberId)
            it.writeInt(targetId)
        }
    }

    companion object CREATOR : Parcelable.Creator<InfoResult> {
        override fun createFromParcel(parcel: Parcel): InfoResult {
            // Arguments are positional, so the reads fill info, type, id, memberId and targetId in
            // that order.
            return InfoResult(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<InfoResult?> = arrayOfNulls(size)
    }

}
