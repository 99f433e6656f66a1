/*
 * Carries a page of video items with its count, end flag and key, and makes it Parcelable so
 * Android can pass it between components. writeToParcel and the Parcel constructor must keep the
 * same field order: count, end, list, key.
 */
package com.telnevik.xunta.model.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HomeVideoList(@SerializedName("count")
                         val count: Int? = null,
                         @SerializedName("end")
                         val end: Boolean? = null,
                         @SerializedName("list")
                         var list: MutableList<VideoListItem>? = null,
                         @SerializedName("key")
                         val key: String? = null) : Parcelable {
    // Nullable values are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else {
                // Entries are read with VideoListItem's own CREATOR, one per counted item, so the
                // item layout is whatever VideoListItem writes.
                val size = parcel.readInt()
                val items = ArrayList<VideoListItem>(size)
                for (i in 0 until size) {
                    items.add(VideoListItem.CREATOR.createFromParcel(parcel))
                }
                items
            },
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val count = count
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        // The nullable Boolean takes two ints: a presence flag, then 1 for true or 0 for false. A
        // null end writes only the 0.
        val end = end
        if (end == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (end) 1 else 0)
        }
        val items = list
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
        // key is written last with no flag, which matches the final readString in the constructor.
        parcel.writeString(key)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeVideoList> {
        override fun createFromParcel(parcel: Parcel): HomeVideoList {
            return HomeVideoList(parcel)
        }

        override fun newArray(size: Int): Array<HomeVideoList?> {
            return arrayOfNulls(size)
        }
    }
}
