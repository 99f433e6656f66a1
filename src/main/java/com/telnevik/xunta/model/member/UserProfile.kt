/*
 * Pairs an optional MemberInfo with an optional list of DynamicVisitsIcon and parcels both.
 * writeToParcel and the parcel constructor must keep the same order: member info first, then
 * icons.
 */
package com.telnevik.xunta.model.member

import android.os.Parcel
import android.os.Parcelable

data class UserProfile(
    var result: MemberInfo? = null,
    var dynamicVisitsIcon: List<DynamicVisitsIcon>? = null
) : Parcelable {
    /**
     * The icon list is restored as flag, count, then items. Flag 1 with count 0 gives an empty
     * list, which stays distinct from null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else MemberInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { DynamicVisitsIcon.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val info = result
        if (info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            info.writeToParcel(parcel, flags)
        }
        val icons = dynamicVisitsIcon
        if (icons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The reader uses this count to build the list before reading each icon in turn.
            parcel.writeInt(icons.size)
            for (icon in icons) {
                icon.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserProfile> {
        override fun createFromParcel(parcel: Parcel): UserProfile {
            return UserProfile(parcel)
        }

        override fun newArray(size: Int): Array<UserProfile?> {
            return arrayOfNulls(size)
        }
    }
}
