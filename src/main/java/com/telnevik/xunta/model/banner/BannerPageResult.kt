/*
 * Wraps the list of banners found under the JSON key dynamic. It parcels the list by handing each
 * element to BannerPage's own writer and CREATOR, so the writer and reader must walk the list in
 * the same order.
 */
package com.telnevik.xunta.model.banner

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BannerPageResult(
    @SerializedName("dynamic")
    var dynamic: MutableList<BannerPage>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks a null list, followed by the size and each element
        val list = dynamic
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (page in list) {
                // Each page is written inline, one after another, with no per-element marker; the
                // reader relies only on the size written just before.
                page.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerPageResult> {
        override fun createFromParcel(parcel: Parcel): BannerPageResult {
            val list: MutableList<BannerPage>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                // This size is the count written before the elements, so an empty list reads back
                // as 0, the loop is skipped, and an empty list (not null) is returned.
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(BannerPage.createFromParcel(parcel))
                }
            }
            return BannerPageResult(list)
        }

        override fun newArray(size: Int): Array<BannerPageResult?> {
            return arrayOfNulls(size)
        }
    }
}
