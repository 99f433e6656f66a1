/*
 * Carries paging counters, as in the JSON sample above, and moves them through an Android Parcel.
 * writeToParcel and the Parcel constructor both handle pageNo, pageSize, totalItem and totalPage
 * in that order, each behind a presence flag. Reordering one side without the other shifts every
 * value that follows, and CREATOR rebuilds instances for Android.
 */
package com.telnevik.xunta.model.member.wallet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
"pageInfo": {
"pageNo": 0,
"pageSize": 0,
"totalItem": 0,
"totalPage": 0
}
 */
data class WalletConsumePageInfo(
        @SerializedName("pageNo") val pageNo: Int? = 0,
        @SerializedName("pageSize") val pageSize: Int? = 0,
        @SerializedName("totalItem") val totalItem: Int? = 0,
        @SerializedName("totalPage") val totalPage: Int? = 0
) : Parcelable {
    // Each value is preceded by a presence flag (0 = null, 1 = value follows)
    constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt()
    )

    override fun describeContents() = 0

    /**
     * pageNo = 2 writes 1 and then 2, so a fully populated instance takes eight ints. A null field
     * takes only one.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (pageNo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(pageNo)
        }
        if (pageSize == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(pageSize)
        }
        if (totalItem == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(totalItem)
        }
        if (totalPage == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(totalPage)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletConsumePageInfo> = object : Parcelable.Creator<WalletConsumePageInfo> {
            override fun createFromParcel(source: Parcel): WalletConsumePageInfo = WalletConsumePageInfo(source)
            // Returns an array of nulls of the requested size for Parcel's typed array reads.
            override fun newArray(size: Int): Array<WalletConsumePageInfo?> = arrayOfNulls(size)
        }
    }
}
