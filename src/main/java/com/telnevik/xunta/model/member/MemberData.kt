/*
 * Bundles an optional MemberInfo with an optional list of DynamicVisitsIconItem entries and
 * parcels them by nesting each part's own parcel format. A presence flag comes before the
 * MemberInfo, before the list and before every list element, so null is kept at each level. The
 * reader must consume these flags in exactly the same order.
 */
package com.telnevik.xunta.model.member

import android.os.Parcel
import android.os.Parcelable

data class MemberData(
    var result: MemberInfo? = null,
    var dynamicVisitsIcon: List<DynamicVisitsIconItem?>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            if (result == null) it.writeInt(0)
            else {
                it.writeInt(1)
                result!!.writeToParcel(it, flags)
            }

            if (dynamicVisitsIcon == null) it.writeInt(0)
            else {
                it.writeInt(1)
                // The element count is written first so the reader knows how many entries follow;
                // for example, the list [item, null] writes 1, 2, 1, the item's fields, then 0.
                it.writeInt(dynamicVisitsIcon!!.size)
                dynamicVisitsIcon!!.forEach {
                    // Inside forEach, it is the element, so the Parcel is reached through dest.
                    if (it == null) dest.writeInt(0)
                    else {
                        dest.writeInt(1)
                        it.writeToParcel(dest, flags)
                    }

                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<MemberData> {
        override fun createFromParcel(parcel: Parcel): MemberData {
            return MemberData(
                if (parcel.readInt() == 0) null else MemberInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ArrayList<DynamicVisitsIconItem?>().apply {
                    // Always rebuilds the list as an ArrayList, whatever List type was written.
                    repeat(parcel.readInt()) { add(if (parcel.readInt() == 0) null else DynamicVisitsIconItem.CREATOR.createFromParcel(parcel)) }
                }
            )
        }

        override fun newArray(size: Int): Array<MemberData?> = arrayOfNulls(size)
    }

}
