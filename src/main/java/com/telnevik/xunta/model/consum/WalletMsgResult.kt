/*
 * Holds two Long values that a Parcel stores as two consecutive longs, remainderCoin then count.
 * The constructor reads them in that same order, so reordering either side would silently swap the
 * values.
 */
package com.telnevik.xunta.model.consum

import android.os.Parcel
import android.os.Parcelable

/**
 *Description 钱包余额
 */
data class WalletMsgResult(
    var remainderCoin: Long,
    var count: Long
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(remainderCoin)
        parcel.writeLong(count)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletMsgResult> {
        override fun createFromParcel(parcel: Parcel): WalletMsgResult {
            return WalletMsgResult(parcel)
        }

        override fun newArray(size: Int): Array<WalletMsgResult?> {
            return arrayOfNulls(size)
        }
    }
}
