/*
 * Holds account details and writes them to a Parcel as four strings followed by one Int, in
 * declaration order. The Parcel constructor reads them back in that order. CREATOR exposes it both
 * to Parcel and to WithdrawWayResult, which embeds this class after its own presence marker.
 */
package com.telnevik.xunta.model.consum

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class infoResult(
    @SerializedName("accountType")
    val accountType: String? = null,
    @SerializedName("accountNo")
    val accountNo: String? = null,
    @SerializedName("accountName")
    val accountName: String? = null,
    @SerializedName("accountCode")
    val accountCode: String? = null,
    @SerializedName("count")
    val count: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    /**
     * No null markers are written here, because writeString already encodes a null string and
     * count is a non-null Int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountType)
        parcel.writeString(accountNo)
        parcel.writeString(accountName)
        parcel.writeString(accountCode)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<infoResult> {
        override fun createFromParcel(parcel: Parcel): infoResult {
            return infoResult(parcel)
        }

        override fun newArray(size: Int): Array<infoResult?> {
            return arrayOfNulls(size)
        }
    }
}
