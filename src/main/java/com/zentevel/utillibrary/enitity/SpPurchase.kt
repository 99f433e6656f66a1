/*
 * Carries one purchase record that Gson maps from JSON by the serialized names, and that Android
 * can pass between components as a Parcelable. writeToParcel writes the five strings first. It
 * then writes price and isAppear, each as a presence int followed by the value. The private Parcel
 * constructor reads the fields back in exactly that order, so the two must always change together.
 */
package com.zentevel.utillibrary.enitity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SpPurchase(
    @SerializedName("purchaseToken")
    var purchaseToken: String? = null,

    @SerializedName("orderId")
    var orderId: String? = null,

    @SerializedName("TransactionsId")
    var TransactionsId: String? = null,

    @SerializedName("skus")
    var skus: String? = null,

    @SerializedName("currencyType")
    var currencyType: String? = null,

    @SerializedName("price")
    var price: Double? = 0.0,

    @SerializedName("isAppear")
    var isAppear: Boolean? = false,

    ) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null)
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(purchaseToken)
        parcel.writeString(orderId)
        parcel.writeString(TransactionsId)
        parcel.writeString(skus)
        parcel.writeString(currencyType)
        // Copied to a local so the null check smart-casts; the var property itself could not be
        // smart-cast.
        val price = this.price
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
        val isAppear = this.isAppear
        if (isAppear == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean travels as an int after its presence flag, so isAppear = true writes 1
            // then 1, and false writes 1 then 0.
            parcel.writeInt(if (isAppear) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpPurchase> {
        override fun createFromParcel(parcel: Parcel): SpPurchase {
            return SpPurchase(parcel)
        }

        override fun newArray(size: Int): Array<SpPurchase?> {
            return arrayOfNulls(size)
        }
    }
}
