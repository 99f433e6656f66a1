/*
 * Holds eight nullable, mutable strings and makes them Parcelable. writeToParcel and the private
 * constructor both walk the fields from name through parentId in declaration order. Since every
 * field is a String, no presence flags are needed, because writeString records null itself.
 */
package com.telnevik.xunta.model.member

import android.os.Parcel
import android.os.Parcelable

/**
 * 行业类型实体
 */
data class CareerVo(
        var name: String? = null,
        var hkName: String? = null,
        var enName: String? = null,
        var vnName: String? = null,
        var thName: String? = null,
        var childId: String? = null,
        var type: String? = null,
        var parentId: String? = null) : Parcelable {

    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * All eight values are strings, so a field moved in this list must also move in the
     * constructor. Otherwise the values land in the wrong properties without any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(hkName)
        parcel.writeString(enName)
        parcel.writeString(vnName)
        parcel.writeString(thName)
        parcel.writeString(childId)
        parcel.writeString(type)
        parcel.writeString(parentId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CareerVo> {
            override fun createFromParcel(parcel: Parcel): CareerVo {
                return CareerVo(parcel)
            }

            override fun newArray(size: Int): Array<CareerVo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
