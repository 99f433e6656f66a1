/*
 * Pairs a list of wallet entries with PageInfo paging data and flattens both into an Android
 * Parcel. writeToParcel writes the list first and then hands off to pageInfo. The Parcel
 * constructor reads in that same order, rebuilding each entry with WalletConsumeEntity.CREATOR and
 * the paging data with PageInfo.CREATOR.
 */
package com.telnevik.xunta.model.member.wallet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.telnevik.xunta.model.dynamic.PageInfo

import java.util.ArrayList

data class WalletConsumeResult(var list: List<WalletConsumeEntity>? = null,
                               @SerializedName("pageInfo") var pageInfo: PageInfo) : Parcelable {
    // The list is written as a presence flag, its size and then each entry
    constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else {
                val size = source.readInt()
                ArrayList<WalletConsumeEntity>(size).apply {
                    repeat(size) {
                        add(WalletConsumeEntity.CREATOR.createFromParcel(source))
                    }
                }
            },
            PageInfo.CREATOR.createFromParcel(source))

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        when (list) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                // The size must come before the entries so the reader knows how many to read. An
                // empty list writes 1 and then 0 and comes back empty, not null.
                writeInt(list!!.size)
                list!!.forEach { i ->
                    i.writeToParcel(dest, flags)
                }
            }
        }
        pageInfo.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletConsumeResult> = object : Parcelable.Creator<WalletConsumeResult> {
            override fun createFromParcel(source: Parcel): WalletConsumeResult = WalletConsumeResult(source)

            override fun newArray(size: Int): Array<WalletConsumeResult?> = arrayOfNulls(size)
        }
    }
}
