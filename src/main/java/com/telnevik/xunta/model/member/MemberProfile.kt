/*
 * Bundles a member's main info with a list of dynamic visit icon items and makes the pair
 * parcelable. Both directions share one layout: a 0/1 null marker and the MemberInfo body, then a
 * 0/1 marker, the item count and each item in list order.
 */
package com.telnevik.xunta.model.member

import android.os.Parcel
import android.os.Parcelable

data class MemberProfile(
        var result: MemberInfo? = null,
        var dynamicVisitsIcon: List<DynamicVisitsIconItem>? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // 先写入 0/1 标记位表示是否为 null
        val result = this@MemberProfile.result
        if (result == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The nested object is written inline with no class name, so reading relies on
            // MemberInfo.CREATOR consuming exactly what this call wrote.
            result.writeToParcel(this, flags)
        }
        val dynamicVisitsIcon = this@MemberProfile.dynamicVisitsIcon
        if (dynamicVisitsIcon == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(dynamicVisitsIcon.size)
            dynamicVisitsIcon.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberProfile> = object : Parcelable.Creator<MemberProfile> {
            override fun createFromParcel(source: Parcel): MemberProfile {
                val result = if (source.readInt() == 0) null else MemberInfo.CREATOR.createFromParcel(source)
                var dynamicVisitsIcon: ArrayList<DynamicVisitsIconItem>? = null
                if (source.readInt() != 0) {
                    // The count written before the items decides how many records are read; an
                    // empty list travels as marker 1 and size 0, which keeps it distinct from
                    // null.
                    val size = source.readInt()
                    val list = ArrayList<DynamicVisitsIconItem>(size)
                    for (i in 0 until size) {
                        list.add(DynamicVisitsIconItem.CREATOR.createFromParcel(source))
                    }
                    dynamicVisitsIcon = list
                }
                return MemberProfile(result, dynamicVisitsIcon)
            }
            override fun newArray(size: Int): Array<MemberProfile?> = arrayOfNulls(size)
        }
    }
}
