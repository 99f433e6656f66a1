/*
 * Holds one page of anchors (paging data, an end flag and the list), filled by Gson and written to
 * a Parcel as one flat stream. writeToParcel writes the PageInfo fields inline, then end as 1 or
 * 0, then the list size and each bean. The CREATOR reads the same sequence back through the nested
 * CREATORs.
 */
package com.telnevik.xunta.model.anchor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnchorListResult(
    @SerializedName("pageInfo")
    var pageInfo: PageInfo,
    @SerializedName("end")
    var end: Boolean = false,
    @SerializedName("list")
    var list: List<AnchorListBean>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        pageInfo.writeToParcel(out, flags)
        out.writeInt(if (end) 1 else 0)
        // The count tells the reader how many beans follow; an empty list writes 0 and reads back
        // as an empty list.
        out.writeInt(list.size)
        for (anchorListBean: AnchorListBean in list) {
            anchorListBean.writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AnchorListResult> = object : Parcelable.Creator<AnchorListResult> {
            override fun createFromParcel(parcel: Parcel): AnchorListResult {
                val pageInfo = PageInfo.CREATOR.createFromParcel(parcel)
                // Any nonzero int reads as true, which matches the 1 written for true.
                val end: Boolean = parcel.readInt() != 0
                val size = parcel.readInt()
                val list: MutableList<AnchorListBean> = mutableListOf()
                for (i: Int in 0 until size) {
                    list.add(AnchorListBean.CREATOR.createFromParcel(parcel))
                }
                return AnchorListResult(pageInfo = pageInfo, end = end, list = list)
            }

            override fun newArray(size: Int): Array<AnchorListResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
