/*
 * Data holder for a selectable entry with content, tag, optional icon resource, selected state and
 * copy text, made Parcelable by hand. Fields are written and read in one fixed order, with iconRes
 * preceded by a presence flag, so both methods must change together.
 */
package com.garrerex.window.model

import android.os.Parcel
import android.os.Parcelable

data class SelectedBean(var content: String? = "", var tag: String? = "",
                        var iconRes: Int?=0,var selected: Boolean = false,var copyTxt:String?=""):Parcelable {
    companion object CREATOR : Parcelable.Creator<SelectedBean> {
        override fun createFromParcel(parcel: Parcel): SelectedBean {
            // iconRes is written as a presence flag followed by its value
            return SelectedBean(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SelectedBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The string fields are nullable; writeString accepts null and readString returns it, so
        // nulls survive the round trip.
        parcel.writeString(content)
        parcel.writeString(tag)
        val iconRes = iconRes
        if (iconRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(iconRes)
        }
        // selected is stored as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if(selected) 1 else 0)
        parcel.writeString(copyTxt)
    }
}
