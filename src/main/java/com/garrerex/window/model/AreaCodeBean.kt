/*
 * Holds a name, index and code with an optional showIndex flag, sorts itself by index, and
 * serializes itself through Parcelable by hand. writeToParcel and createFromParcel must handle
 * fields in the same order: three strings, then the showIndex data, so a change to one requires
 * the same change to the other.
 */
package com.garrerex.window.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 城市信息bean
 */
data class AreaCodeBean(
    var name: String,
    var index: String,
    var code: String,
    var showIndex: Boolean? = true
):Parcelable, Comparable<AreaCodeBean> {
    /**
     * Uses plain String comparison of index, so "B" sorts before "a" and two beans with equal
     * index compare as 0 whatever their names.
     */
    override fun compareTo(other: AreaCodeBean): Int {
        return index.compareTo(other.index)
    }

    companion object CREATOR : Parcelable.Creator<AreaCodeBean> {
        override fun createFromParcel(parcel: Parcel): AreaCodeBean {
            // showIndex is written as a presence flag followed by its value
            return AreaCodeBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AreaCodeBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(index)
        parcel.writeString(code)
        val showIndex = showIndex
        // A null showIndex writes only one int, and the reader then skips the second read, keeping
        // the parcel aligned.
        if (showIndex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showIndex) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
