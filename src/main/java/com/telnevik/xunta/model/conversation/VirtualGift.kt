/*
 * Holds one virtual gift record that Gson fills from the JSON keys named in each SerializedName,
 * and that can be passed between Android components as a Parcelable. writeToParcel writes the
 * fields in declaration order, and the private Parcel constructor reads them back in that same
 * order, so any added or reordered field must change in both places. countdown and isSelect have
 * no SerializedName, so Gson maps them by their field names, and both are still parcelled.
 */
package com.telnevik.xunta.model.conversation

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VirtualGift(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("no") var no: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("language") var language: String? = null,
    @SerializedName("thumbPath") var thumbPath: String? = null,
    @SerializedName("filePath") var filePath: String? = null,
    @SerializedName("callPrice") var callPrice: Int = 0,
    @SerializedName("num") var num: Int = 0,
    @SerializedName("virtualGiftNo") var virtualGiftNo: String? = null,
    @SerializedName("settlementPrice") var settlementPrice: Int? = 0,
    @SerializedName("senderName") var senderName: String? = null,
    @SerializedName("receiverName") var receiverName: String? = null,
    var countdown: Int = 0,
    var isSelect: Boolean = false
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<VirtualGift> = object : Parcelable.Creator<VirtualGift> {
            override fun createFromParcel(parcel: Parcel): VirtualGift {
                return VirtualGift(parcel)
            }

            override fun newArray(size: Int): Array<VirtualGift?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Arguments are read left to right in the exact order writeToParcel wrote them;
     * settlementPrice reads a flag first, so a 0 flag gives null without reading a value, and the
     * last int becomes isSelect when it is non-zero.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(no)
        out.writeString(name)
        out.writeString(language)
        out.writeString(thumbPath)
        out.writeString(filePath)
        out.writeInt(callPrice)
        out.writeInt(num)
        out.writeString(virtualGiftNo)
        // settlementPrice is nullable, so a marker is written first: 0 for null, or 1 followed by
        // the value, e.g. 25 is written as 1 then 25.
        with(settlementPrice) {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(this)
            }
        }
        out.writeString(senderName)
        out.writeString(receiverName)
        out.writeInt(countdown)
        // The Boolean is stored as an int, 1 for true and 0 for false, to match the reader's != 0
        // test.
        out.writeInt(if (isSelect) 1 else 0)
    }
}
