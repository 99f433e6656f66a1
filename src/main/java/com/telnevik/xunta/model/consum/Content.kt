/*
 * Carries two optional flags and eight optional contact strings from JSON, parcelled in
 * declaration order. The booleans use a flag-plus-value pair, while the strings rely on
 * Parcel.writeString, which records null itself, so they need no separate flag. createFromParcel
 * must read the two boolean pairs first and then the eight strings in the same order. A swapped
 * pair of reads would not fail; it would quietly give one contact field another's value.
 */
package com.telnevik.xunta.model.consum

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("unlockFlag")
    val unlockFlag: Boolean? = false,
    @SerializedName("hideFlag")
    val hideFlag: Boolean? = false,
    @SerializedName("whatsapp")
    val whatsapp: String? = null,
    @SerializedName("qq")
    val qq: String? = null,
    @SerializedName("whatsAppAccount")
    val whatsAppAccount: String? = null,
    @SerializedName("line")
    val line: String? = null,
    @SerializedName("facebook")
    val facebook: String? = null,
    @SerializedName("weChat")
    val weChat: String? = null,
    @SerializedName("telegram")
    val telegram: String? = null,
    @SerializedName("instagram")
    val instagram: String? = null
): Parcelable {

    // Nullable booleans are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, unlockFlag = true and hideFlag = null write ints 1, 1 and then a single 0.
        if (unlockFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (unlockFlag) 1 else 0)
        }
        if (hideFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hideFlag) 1 else 0)
        }
        // The strings are written by position, so adding a field means adding a write here and a
        // read at the matching position in createFromParcel.
        parcel.writeString(whatsapp)
        parcel.writeString(qq)
        parcel.writeString(whatsAppAccount)
        parcel.writeString(line)
        parcel.writeString(facebook)
        parcel.writeString(weChat)
        parcel.writeString(telegram)
        parcel.writeString(instagram)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Content> {
        override fun createFromParcel(parcel: Parcel): Content {
            return Content(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Content?> {
            return arrayOfNulls(size)
        }
    }
}
