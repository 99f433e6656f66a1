/*
 * Holds paging numbers for a list response, filled by Gson, and writes them to a Parcel as four
 * flagged nullable ints in the order totalItem, pageNo, totalPage, pageSize. AnchorListResult
 * writes it inline through writeToParcel and reads it through CREATOR, so both sides must keep
 * this order.
 */
package com.telnevik.xunta.model.anchor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PageInfo(
    @SerializedName("totalItem")
    val totalItem: Int? = null,
    @SerializedName("pageNo")
    val pageNo: Int? = null,
    @SerializedName("totalPage")
    val totalPage: Int? = null,
    @SerializedName("pageSize")
    val pageSize: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable ints are written as a presence flag followed by the value
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (totalItem == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For example, totalItem=45, pageNo=2, totalPage=null, pageSize=20 writes seven ints:
            // 1,45,1,2,0,1,20.
            out.writeInt(totalItem)
        }
        if (pageNo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(pageNo)
        }
        if (totalPage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalPage)
        }
        if (pageSize == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(pageSize)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PageInfo> = object : Parcelable.Creator<PageInfo> {
            override fun createFromParcel(parcel: Parcel): PageInfo {
                // Each read pairs a flag with an optional value; a flag of 0 gives null and no
                // value is read.
                val totalItem = if (parcel.readInt() == 0) null else parcel.readInt()
                val pageNo = if (parcel.readInt() == 0) null else parcel.readInt()
                val totalPage = if (parcel.readInt() == 0) null else parcel.readInt()
                return PageInfo(
                    totalItem = totalItem,
                    pageNo = pageNo,
                    totalPage = totalPage,
                    pageSize = if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PageInfo?> {

                return arrayOfNulls(size)
            }
        }
    }
}
