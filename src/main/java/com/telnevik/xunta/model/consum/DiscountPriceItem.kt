/*
 * Holds a price string and a currency string taken from JSON through Gson's @SerializedName keys,
 * and passes them between Android components as a Parcelable by writing and reading both strings
 * in one fixed order.
 */
package com.telnevik.xunta.model.consum

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DiscountPriceItem(
        @SerializedName("price")
        val price: String? = null,
        @SerializedName("currency")
        val currency: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes price first and then currency, so createFromParcel must read them back in that same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(price)
        writeString(currency)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscountPriceItem> = object : Parcelable.Creator<DiscountPriceItem> {
            override fun createFromParcel(source: Parcel): DiscountPriceItem =
                    DiscountPriceItem(source.readString(), source.readString())
            override fun newArray(size: Int): Array<DiscountPriceItem?> = arrayOfNulls(size)
        }
    }
}
