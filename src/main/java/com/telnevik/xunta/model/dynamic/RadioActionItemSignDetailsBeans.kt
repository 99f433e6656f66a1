/*
 * Carries one sign entry, with an optional image and creation time, between Android components
 * through a Parcel. The Parcel constructor must read the fields in the same order that
 * writeToParcel writes them.
 */
package com.telnevik.xunta.model.dynamic

import android.os.Parcel
import android.os.Parcelable

data class RadioActionItemSignDetailsBeans(
        val no: String? = null,
        val gender: Int? = 0,
        val filePath: String? = null,
        val name: String? = null,
        val iconPath: String? = null,
        val type: Int? = 0,
        val radioImageVO: RadioImageVO? = null,
        val createDate: Long? = 0
) : Parcelable {
    /**
     * Each nullable number or image is preceded by an int flag; a 0 flag yields null and no value
     * is read, so a null gender writes only 0 and reads back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else RadioImageVO.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings need no flag because writeString accepts null.
        parcel.writeString(no)
        if (gender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gender)
        }
        parcel.writeString(filePath)
        parcel.writeString(name)
        parcel.writeString(iconPath)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        if (radioImageVO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The image writes its fields inline, matching the direct RadioImageVO.CREATOR call in
            // the constructor.
            radioImageVO.writeToParcel(parcel, flags)
        }
        if (createDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createDate)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR when it unparcels the entry; it delegates to the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<RadioActionItemSignDetailsBeans> {
        override fun createFromParcel(parcel: Parcel): RadioActionItemSignDetailsBeans {
            return RadioActionItemSignDetailsBeans(parcel)
        }

        override fun newArray(size: Int): Array<RadioActionItemSignDetailsBeans?> {
            return arrayOfNulls(size)
        }
    }
}
