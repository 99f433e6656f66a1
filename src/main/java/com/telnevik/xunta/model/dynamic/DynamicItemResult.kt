/*
 * Holds one page of dynamic feed results: the items, paging info, a list of removed ids and a last
 * timestamp, mapped from JSON by Gson and moved between Android components as a Parcelable.
 * writeToParcel writes the four fields in declaration order, each behind a presence flag. CREATOR
 * reads them back in exactly that order and hands each item to DynamicInfoRes and the paging block
 * to PageInfo for their own encoding.
 */
package com.telnevik.xunta.model.dynamic

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.telnevik.xunta.model.DynamicInfoRes

data class DynamicItemResult(
    @SerializedName("list") val list: MutableList<DynamicInfoRes>? = null,
    @SerializedName("pageInfo") val pageInfo: PageInfo? = null,
    @SerializedName("removeRadioIdList") val removeRadioIdList: List<Int>? = null,
    @SerializedName("lastDateTime") val lastDateTime: Long? = null
) : Parcelable {

    // Each nullable value is preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val items = list
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, two items, no pageInfo, removed ids [5, 7] and no timestamp write the
            // ints 1, 2, then the two items, then 0, 1, 2, 5, 7, 0.
            parcel.writeInt(items.size)
            for (res in items) {
                res.writeToParcel(parcel, flags)
            }
        }
        val info = pageInfo
        if (info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            info.writeToParcel(parcel, flags)
        }
        val removeIds = removeRadioIdList
        if (removeIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(removeIds.size)
            for (id in removeIds) {
                parcel.writeInt(id)
            }
        }
        val dateTime = lastDateTime
        if (dateTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The flag is an int while the value is a long, so the reader must use readLong here
            // to stay aligned.
            parcel.writeLong(dateTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DynamicItemResult> {
            override fun createFromParcel(parcel: Parcel): DynamicItemResult {
                // The list is rebuilt as an ArrayList, which satisfies the MutableList field type.
                val items: ArrayList<DynamicInfoRes>?
                if (parcel.readInt() == 0) {
                    items = null
                } else {
                    val size = parcel.readInt()
                    items = ArrayList(size)
                    for (i in 0 until size) {
                        items.add(DynamicInfoRes.CREATOR.createFromParcel(parcel))
                    }
                }
                val info = if (parcel.readInt() == 0) null else PageInfo.CREATOR.createFromParcel(parcel)
                val removeIds: ArrayList<Int>?
                if (parcel.readInt() == 0) {
                    removeIds = null
                } else {
                    val size = parcel.readInt()
                    removeIds = ArrayList(size)
                    for (i in 0 until size) {
                        removeIds.add(parcel.readInt())
                    }
                }
                val dateTime = if (parcel.readInt() != 0) parcel.readLong() else null
                return DynamicItemResult(items, info, removeIds, dateTime)
            }

            override fun newArray(size: Int): Array<DynamicItemResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
