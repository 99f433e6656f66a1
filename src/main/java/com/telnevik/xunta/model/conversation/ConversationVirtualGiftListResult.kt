/*
 * Holds the gift list that Gson fills from the JSON field "list" and lets it travel between
 * Android components as a Parcelable. writeToParcel writes a presence flag, the count and then
 * each gift through VirtualGift's own writer. The parcel constructor reads them back in exactly
 * that order through VirtualGift.CREATOR, so the two must change together.
 */
package com.telnevik.xunta.model.conversation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @Description: 礼物列表
 */
data class ConversationVirtualGiftListResult(
    @SerializedName("list")
    val list: List<VirtualGift>? = null,

    ) : Parcelable {
    // A leading 0 marks a null list; otherwise 1, the size and the gifts follow
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val gifts = ArrayList<VirtualGift>(size)
            for (i in 0 until size) {
                gifts.add(VirtualGift.CREATOR.createFromParcel(parcel))
            }
            gifts
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = this.list
        if (list == null) {
            parcel.writeInt(0)
        } else {
            // A two-gift list becomes 1, 2, gift, gift; an empty list becomes 1, 0 and reads back
            // as an empty list, not null.
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (gift in list) {
                gift.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConversationVirtualGiftListResult> {
        override fun createFromParcel(parcel: Parcel): ConversationVirtualGiftListResult {
            return ConversationVirtualGiftListResult(parcel)
        }

        override fun newArray(size: Int): Array<ConversationVirtualGiftListResult?> {
            return arrayOfNulls(size)
        }
    }
}
