/*
 * Holds an optional icon resource, some text and two optional lists of PrivilegeEntity. Gson fills
 * the annotated fields, and the class is passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because a
 * Parcel is read in sequence and carries no field names.
 */
package com.telnevik.xunta.model.setting

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PrivilegeResult(
    @SerializedName("iconRes") val iconRes: Int? = null,
    @SerializedName("content") val content: String? = null,
    var privileges: MutableList<PrivilegeEntity>? = null,
    var virtualGift: MutableList<PrivilegeEntity>? = null
) : Parcelable {
    /**
     * Reads the fields back in the order writeToParcel wrote them. A 0 or 1 presence int comes
     * before each nullable value, and each list gives its size before its entries. Lists always
     * come back as an ArrayList.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else ArrayList<PrivilegeEntity>().apply {
            for (i in 0 until parcel.readInt()) {
                add(PrivilegeEntity.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) {
            null
        } else ArrayList<PrivilegeEntity>().apply {
            for (i in 0 until parcel.readInt()) {
                add(PrivilegeEntity.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (iconRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(iconRes)
        }
        dest.writeString(content)
        if (privileges == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For two privileges this writes 1, then 2, then both entity records, which matches
            // the size-driven loop in the Parcel constructor.
            dest.writeInt(privileges!!.size)
            privileges!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (virtualGift == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(virtualGift!!.size)
            virtualGift!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrivilegeResult> {
        override fun createFromParcel(parcel: Parcel): PrivilegeResult {
            return PrivilegeResult(parcel)
        }

        override fun newArray(size: Int): Array<PrivilegeResult?> {
            return arrayOfNulls(size)
        }
    }
}
