/*
 * Carries a gift's no, count and name as filled by Gson, and writes them to a Parcel as string,
 * flagged int, string, which createFromParcel reads back in that same order.
 */
package com.telnevik.xunta.model.setting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @Description: 虚拟礼物
 */
data class VirtualGiftEntity(

    @SerializedName("no") val no: String? = null,
    @SerializedName("num") val num: Int? = null,
    @SerializedName("name") val name: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(no)
        // A null num is written as a lone 0, otherwise 1 then the value: num = 3 writes 1, 3, and
        // the reader returns 3 only after seeing the nonzero flag.
        if (num == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(num)
        }
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<VirtualGiftEntity> {
        override fun createFromParcel(parcel: Parcel): VirtualGiftEntity {
            return VirtualGiftEntity(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VirtualGiftEntity?> {
            return arrayOfNulls(size)
        }
    }
}
