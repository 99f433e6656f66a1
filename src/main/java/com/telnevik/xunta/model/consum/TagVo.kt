/*
 * Maps a tag's JSON fields with Gson and round-trips them through a Parcel. The constructor must
 * read in the same order writeToParcel writes: recommend flag, discount list, default selection,
 * then the two strings. The nullable Ints and the list each get a leading 0 or 1 marker, because a
 * plain Int slot cannot hold null.
 */
package com.telnevik.xunta.model.consum

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TagVo(
    @SerializedName("recommendFlag")
    val recommendFlag: Int? = null,
    @SerializedName("discountPrice")
    val discountPrice: List<DiscountPriceItem?>? = null,
    @SerializedName("defaultSelect")
    val defaultSelect: Int? = null,
    @SerializedName("firstOrder")
    val firstOrder: String? = null,
    @SerializedName("clickImgUrl")
    val clickImgUrl: String? = null
) : Parcelable {
    /**
     * A nullable Int is read as a marker, then the value only when the marker is nonzero; for
     * example 1, 3 yields 3, and a lone 0 yields null without consuming a second Int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        // List: presence flag, size, then each item with its own presence flag
        if (parcel.readInt() == 0) {
            null
        } else {
            List(parcel.readInt()) {
                if (parcel.readInt() == 0) null else DiscountPriceItem.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (recommendFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(recommendFlag)
        }
        if (discountPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discountPrice.size)
            for (item in discountPrice) {
                // A null entry inside the list writes just 0 and skips the item, so the count
                // written above still matches the number of slots the reader fills.
                if (item == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                item.writeToParcel(parcel, flags)
            }
        }
        if (defaultSelect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(defaultSelect)
        }
        // The strings need no marker because Parcel's writeString records null itself.
        parcel.writeString(firstOrder)
        parcel.writeString(clickImgUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TagVo> {
        override fun createFromParcel(parcel: Parcel): TagVo {
            return TagVo(parcel)
        }

        override fun newArray(size: Int): Array<TagVo?> {
            return arrayOfNulls(size)
        }
    }
}
