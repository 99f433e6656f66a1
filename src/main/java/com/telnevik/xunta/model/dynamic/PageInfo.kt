/*
 * Holds paging numbers from JSON via Gson (page number and size, total items and total pages) and
 * makes them Parcelable. Every field is a nullable Int, sent as a flag int and then, only when
 * present, the value. Because of that, writeToParcel and createFromParcel must keep the same field
 * order.
 */
package com.telnevik.xunta.model.dynamic

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PageInfo(
        @SerializedName("pageNo") val pageNo: Int? = 0,
        @SerializedName("pageSize") val pageSize: Int? = 0,
        @SerializedName("totalItem") val totalItem: Int? = 0,
        @SerializedName("totalPage") val totalPage: Int? = 0) : Parcelable {

    override fun describeContents() = 0

    // Nullable ints are written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        // Example: pageNo 3 with the rest null writes 1, 3, 0, 0, 0, five ints in all, and reads
        // back as PageInfo(3, null, null, null).
        writeInt(if (pageNo == null) 0 else 1)
        pageNo?.let { writeInt(it) }
        writeInt(if (pageSize == null) 0 else 1)
        pageSize?.let { writeInt(it) }
        writeInt(if (totalItem == null) 0 else 1)
        totalItem?.let { writeInt(it) }
        writeInt(if (totalPage == null) 0 else 1)
        totalPage?.let { writeInt(it) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageInfo> = object : Parcelable.Creator<PageInfo> {
            override fun createFromParcel(source: Parcel): PageInfo = PageInfo(
                source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                source.readInt().takeIf { it != 0 }?.let { source.readInt() }
            )
            override fun newArray(size: Int): Array<PageInfo?> = arrayOfNulls(size)
        }
    }
}
