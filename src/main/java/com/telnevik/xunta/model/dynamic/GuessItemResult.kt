/*
 * Wraps one page of GuessItemEntity results with the end, count and key values Gson maps from
 * JSON, and makes the whole page Parcelable. The list is written inline as a presence flag, a
 * size, then each element through GuessItemEntity's own writeToParcel. It is read back element by
 * element through that class's CREATOR, so both classes' field orders must agree. The read order
 * in createFromParcel mirrors writeToParcel exactly.
 */
package com.telnevik.xunta.model.dynamic

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GuessItemResult(
        @SerializedName("list") val list: MutableList<GuessItemEntity>? = null,
        @SerializedName("end") val end: Boolean? = false,
        @SerializedName("count") val count: Int? = -1,
        @SerializedName("key") val key: String? = "") : Parcelable {

    override fun describeContents() = 0

    // Nullable values are written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (list == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The size tells createFromParcel how many entries to read; two entries with end true
            // give 1, 2, both entries, then 1, 1 before the count.
            writeInt(list.size)
            list.forEach { it.writeToParcel(this, flags) }
        }
        writeInt(if (end == null) 0 else 1)
        end?.let { writeInt(if (it) 1 else 0) }
        writeInt(if (count == null) 0 else 1)
        count?.let { writeInt(it) }
        writeString(key)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuessItemResult> = object : Parcelable.Creator<GuessItemResult> {
            override fun createFromParcel(source: Parcel): GuessItemResult = GuessItemResult(
                source.readInt().takeIf { it != 0 }?.let {
                    MutableList(source.readInt()) { GuessItemEntity.CREATOR.createFromParcel(source) }
                },
                source.readInt().takeIf { it != 0 }?.let { source.readInt() != 0 },
                source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                source.readString()
            )
            override fun newArray(size: Int): Array<GuessItemResult?> = arrayOfNulls(size)
        }
    }
}
