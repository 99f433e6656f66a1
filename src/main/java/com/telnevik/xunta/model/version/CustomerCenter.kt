/*
 * Carries the name, icon and number of a customer contact, read by Gson from hyphenated JSON keys,
 * and passes them between Android components as a Parcelable. The three strings are written and
 * read back in the same order, and each may be null.
 */
package com.telnevik.xunta.model.version

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CustomerCenter(
    @SerializedName("customer-name")
    val customerName: String? = null,
    @SerializedName("customer-icon")
    val customerIcon: String? = null,
    @SerializedName("customer-no")
    val customerNo: String? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerName)
        parcel.writeString(customerIcon)
        parcel.writeString(customerNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerCenter> {
        override fun createFromParcel(parcel: Parcel): CustomerCenter {
            // The arguments are positional, so the reads must follow writeToParcel's order: name,
            // then icon, then number.
            return CustomerCenter(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CustomerCenter?> {
            return arrayOfNulls(size)
        }
    }
}
