/*
 * Carries one result string and parcels it as a single string for passing between Android
 * components.
 */
package com.telnevik.xunta.model.base

import android.os.Parcel
import android.os.Parcelable

data class DataNullResponse(
    var result: String
):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(result)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataNullResponse> {
        override fun createFromParcel(parcel: Parcel): DataNullResponse {
            // The non-null assertion throws if the parcel holds a null string at this position.
            return DataNullResponse(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DataNullResponse?> {
            return arrayOfNulls(size)
        }
    }

}
