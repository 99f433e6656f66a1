/*
 * Wraps a single dynamic feed entry returned under the JSON key radioDetail and makes it
 * Parcelable, writing the entry behind a presence flag and rebuilding it through
 * DynamicInfoRes.CREATOR.
 */
package com.telnevik.xunta.model.dynamic

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.telnevik.xunta.model.DynamicInfoRes

data class DynamicSingleResult(
    @SerializedName("radioDetail") val radioDetail: DynamicInfoRes? = null
) : Parcelable {

    // The nullable detail is preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val detail = radioDetail
        if (detail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            detail.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DynamicSingleResult> {
            override fun createFromParcel(parcel: Parcel): DynamicSingleResult {
                return DynamicSingleResult(
                    if (parcel.readInt() == 0) null else DynamicInfoRes.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<DynamicSingleResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
