/*
 * Carries two non-null counts that default to 0 and can be parcelled. writeToParcel writes
 * remainderCoin and then count, and the private constructor reads them back in that order, so
 * swapping either side would silently exchange the two values.
 */
package com.telnevik.xunta.model.member

import android.os.Parcel
import android.os.Parcelable

data class BeansAmount(val remainderCoin: Int = 0, val count: Int = 0) : Parcelable {

    private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(remainderCoin)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BeansAmount> {
            override fun createFromParcel(parcel: Parcel): BeansAmount {
                return BeansAmount(parcel)
            }

            override fun newArray(size: Int): Array<BeansAmount?> {
                return arrayOfNulls(size)
            }
        }
    }
}
