/*
 * Holds a purchase-state record decoded by Gson and passes it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * with booleans stored as 0/1 ints and a presence int placed before the nullable expiry.
 */
package com.telnevik.xunta.model.call

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ConsumeStateData(
    /**
     * 是否可续费或开通
     */
    @SerializedName("renewedFlag")
    val renewedFlag: Boolean = false,
    /**
     * 商品的有效期
     */
    @SerializedName("expireDate")
    val expireDate: Long? = null,
    /**
     * 用户金币是否足够
     */
    @SerializedName("coinEnoughFlag")
    val coinEnoughFlag: Boolean = false,
) : Parcelable {
    /**
     * Reads in write order. For expireDate, a 0 marker yields null, and any other value means the
     * next long is read as the expiry.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (renewedFlag) 1 else 0)
        expireDate?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run { parcel.writeInt(0) }
        parcel.writeInt(if (coinEnoughFlag) 1 else 0)

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR to rebuild instances. newArray returns slots filled
     * with null.
     */
    companion object CREATOR : Parcelable.Creator<ConsumeStateData> {
        override fun createFromParcel(parcel: Parcel): ConsumeStateData {
            return ConsumeStateData(parcel)
        }

        override fun newArray(size: Int): Array<ConsumeStateData?> {
            return arrayOfNulls(size)
        }
    }

}
