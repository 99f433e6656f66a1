/*
 * Carries a list of package items mapped from JSON by Gson and moves it through an Android Parcel.
 * The Parcel constructor reads back what writeToParcel writes, in the same order. CREATOR is the
 * entry point that Parcel calls, and each item is handled by PackageListItem's own writeToParcel
 * and CREATOR, so the two layouts must agree.
 */
package com.telnevik.xunta.model.consum

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PayPackageResult(
    @SerializedName("packageList")
    val packageList: List<PackageListItem>? = null
) : Parcelable {
    // Layout: presence flag, then size and the items themselves
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            List(parcel.readInt()) { PackageListItem.CREATOR.createFromParcel(parcel) }
        }
    )

    /**
     * A null list writes only 0, while a list of two items writes 1, then 2, then each item's
     * fields, so a null list and an empty list stay distinct.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (packageList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(packageList.size)
            for (item in packageList) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayPackageResult> {
        override fun createFromParcel(parcel: Parcel): PayPackageResult {
            return PayPackageResult(parcel)
        }

        override fun newArray(size: Int): Array<PayPackageResult?> {
            return arrayOfNulls(size)
        }
    }
}
