/*
 * Wraps the gifts to render, read by Gson from the JSON field "data", and makes them Parcelable.
 * The layout matches the plain gift list result: a flag int, then for a non-null list its size and
 * each VirtualGift in sequence. The parcel constructor reads these back in the same order.
 */
package com.telnevik.xunta.model.conversation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @Description: 礼物渲染列表
 */
data class ConversationVirtualGiftRenderingListResult(
    @SerializedName("data")
    val data: List<VirtualGift>? = null,

    ) : Parcelable {
    // A leading 0 marks a null list; otherwise 1, the size and the gifts follow
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val gifts = ArrayList<VirtualGift>(size)
            for (i in 0 until size) {
                // Each gift reads only its own fields, so the next gift starts where this one
                // stopped; any mismatch with VirtualGift's writer shifts every later read.
                gifts.add(VirtualGift.CREATOR.createFromParcel(parcel))
            }
            gifts
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (gift in data) {
                gift.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConversationVirtualGiftRenderingListResult> {
        override fun createFromParcel(parcel: Parcel): ConversationVirtualGiftRenderingListResult {
            return ConversationVirtualGiftRenderingListResult(parcel)
        }

        override fun newArray(size: Int): Array<ConversationVirtualGiftRenderingListResult?> {
            return arrayOfNulls(size)
        }
    }
}
