/*
 * Holds a transaction id and its skus string, read from JSON through Gson's serialized names and
 * passable between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor handle the two strings in the same order, transaction id then skus, and must stay
 * matched.
 */
package com.zentevel.utillibrary.enitity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SpTransactionId(
    @SerializedName("TransactionsId")
    var TransactionsId: String? = "",

    @SerializedName("skus")
    var skus: String? = ""
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(TransactionsId)
        parcel.writeString(skus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpTransactionId> {
        override fun createFromParcel(parcel: Parcel): SpTransactionId {
            return SpTransactionId(parcel)
        }

        override fun newArray(size: Int): Array<SpTransactionId?> {
            return arrayOfNulls(size)
        }
    }
}
