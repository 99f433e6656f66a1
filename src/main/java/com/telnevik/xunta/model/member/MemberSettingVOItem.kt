/*
 * Holds one member setting as three nullable strings, code, type and varue, and parcels them in
 * that order. createFromParcel reads them back by position, so the constructor argument order must
 * keep matching the writes.
 */
package com.telnevik.xunta.model.member

import android.os.Parcel
import android.os.Parcelable

data class MemberSettingVOItem(
    //设置
    var code:String?=null,
    //类型
    var type:String?=null,
    //值
    var varue:String?=null
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.code)
        parcel.writeString(this.type)
        // writeString accepts null, so any of the three values may be absent and comes back as
        // null.
        parcel.writeString(this.varue)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MemberSettingVOItem> {
            override fun createFromParcel(parcel: Parcel): MemberSettingVOItem {
                return MemberSettingVOItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<MemberSettingVOItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
