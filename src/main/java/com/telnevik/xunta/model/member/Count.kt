/*
 * Wraps a single count in a Parcelable. writeToParcel stores that one Int, and createFromParcel
 * reads it back, so each instance takes up one int in the parcel.
 */
package com.telnevik.xunta.model.member

import android.os.Parcel
import android.os.Parcelable

data class Count(
    var count: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Count> {
        override fun createFromParcel(parcel: Parcel): Count {
            return Count(
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Count?> {
            return arrayOfNulls(size)
        }
    }


}
