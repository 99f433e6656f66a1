/*
 * Holds one page of list results decoded from JSON by Gson through the SerializedName keys, and
 * carries it between Android components as a Parcelable. The parcel constructor reads the fields
 * in the same order writeToParcel writes them: list, pageInfo, removeRadioIdList. If either side
 * changes order or adds a field, the other must change to match, or every later read lands on the
 * wrong bytes. Android rebuilds instances through CREATOR.
 */
package com.telnevik.xunta.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telnevik.xunta.model.dynamic.ListItem
import com.telnevik.xunta.model.dynamic.PageInfo

data class CommonListResult(
    @SerializedName("list") val list: MutableList<ListItem>? = null,
    @SerializedName("pageInfo") val pageInfo: PageInfo? = null,
    @SerializedName("removeRadioIdList") val removeRadioIdList: List<Int>? = null
) : Parcelable {
    // Each nullable field is preceded by a 0/1 presence flag; lists also carry their size
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { ListItem.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else PageInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readInt() }
    ) {
    }

    /**
     * A two-item list writes 1, 2 and then the items; a null list writes only 0, and the same
     * pattern follows for the other fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the items so that MutableList(size) in the constructor knows
            // how many ListItem objects to read back.
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (pageInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pageInfo.writeToParcel(parcel, flags)
        }
        if (removeRadioIdList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Ids are written as raw ints, so [7, 9] becomes 1, 2, 7, 9.
            parcel.writeInt(removeRadioIdList.size)
            for (id in removeRadioIdList) {
                parcel.writeInt(id)
            }
        }
    }

    /**
     * Returns 0 because nothing here is a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable needs a static field named CREATOR, which is why the companion object has that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<CommonListResult> {
        override fun createFromParcel(parcel: Parcel): CommonListResult {
            return CommonListResult(parcel)
        }

        override fun newArray(size: Int): Array<CommonListResult?> {
            return arrayOfNulls(size)
        }
    }
}
