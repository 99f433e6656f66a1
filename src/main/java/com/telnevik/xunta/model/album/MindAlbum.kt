/*
 * Pairs paging information with an optional list of FilePath entries and serialises both to a
 * Parcel. writeToParcel hands each nested object to its own writeToParcel. createFromParcel reads
 * pageInfo first through PageInfo.CREATOR and then the list, so the two methods must keep the same
 * order.
 */
package com.telnevik.xunta.model.album

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.telnevik.xunta.model.dynamic.PageInfo

data class MindAlbum(

    @SerializedName("pageInfo")
    var pageInfo: PageInfo,

    @SerializedName("list")
    var list: MutableList<FilePath>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        pageInfo.writeToParcel(parcel, flags)
        if (list != null) {
            parcel.writeInt(1)
            // The count is written before the items so the reader knows how many FilePath entries
            // to read. An empty list writes flag 1 and size 0, and it comes back as an empty list
            // rather than null.
            parcel.writeInt(list!!.size)
            for (i in list!!) {
                i.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MindAlbum> {
        override fun createFromParcel(parcel: Parcel): MindAlbum {
            val pageInfo: PageInfo = PageInfo.CREATOR.createFromParcel(parcel)
            // A non-zero flag means the list follows as size plus items
            var list = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                mutableListOf<FilePath>().apply {
                    for (i in 0 until size) {
                        add(FilePath.createFromParcel(parcel))
                    }
                }
            } else {
                null
            }

            return MindAlbum(pageInfo, list)
        }

        override fun newArray(size: Int): Array<MindAlbum?> {
            return arrayOfNulls(size)
        }
    }

}
