/*
 * Pairs a version string with a nullable list of nullable patch items and moves both through a
 * Parcel. Nested items are written and read by PatchItem's own parcel methods, so this layout
 * holds only while PatchItem keeps its reads and writes in step.
 */
package com.telnevik.xunta.model.version

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AndroidIncrementalUpdateItem(
        @SerializedName("patch")
        var patch: List<PatchItem?>?=null,
        @SerializedName("version")
        var version: String?=null
) : Parcelable {
    // List: presence flag, size, then each element with its own presence flag
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else ArrayList<PatchItem?>().apply {
                // The size comes from the parcel: a list written as [item, null] gives 1, 2, 1,
                // the item fields, 0, then the version string.
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(if (parcel.readInt() == 0) null else PatchItem.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val patch = patch
        if (patch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(patch.size)
            // Null items still count in the size and write a single 0, so reading rebuilds the
            // same positions with nulls in place.
            for (item in patch) {
                if (item == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AndroidIncrementalUpdateItem> {
        override fun createFromParcel(parcel: Parcel): AndroidIncrementalUpdateItem {
            return AndroidIncrementalUpdateItem(parcel)
        }

        override fun newArray(size: Int): Array<AndroidIncrementalUpdateItem?> {
            return arrayOfNulls(size)
        }
    }
}
