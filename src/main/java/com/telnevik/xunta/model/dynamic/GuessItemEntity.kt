/*
 * Holds one guessed member, read by Gson from the JSON keys named in each annotation, and makes it
 * Parcelable. writeToParcel and createFromParcel must walk the same order: four strings, then
 * gender and score as flag-plus-value pairs. GuessItemResult packs its list by calling both of
 * these directly, so changing this layout also changes that class's parcel format.
 */
package com.telnevik.xunta.model.dynamic

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GuessItemEntity(
        @SerializedName("memberId") val memberId: String? = null,
        @SerializedName("memberNo") val memberNo: String? = null,
        @SerializedName("iconPath") val iconPath: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("gender") val gender: Int? = -1,
        @SerializedName("score") val score: Int? = -1) : Parcelable {

    override fun describeContents() = 0

    // Nullable ints are written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(memberId)
        writeString(memberNo)
        writeString(iconPath)
        writeString(name)
        // A null gender writes just 0 and no value, so score's flag follows at once; gender 2
        // writes 1 then 2.
        writeInt(if (gender == null) 0 else 1)
        gender?.let { writeInt(it) }
        writeInt(if (score == null) 0 else 1)
        score?.let { writeInt(it) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuessItemEntity> = object : Parcelable.Creator<GuessItemEntity> {
            override fun createFromParcel(source: Parcel): GuessItemEntity = GuessItemEntity(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                source.readInt().takeIf { it != 0 }?.let { source.readInt() }
            )
            override fun newArray(size: Int): Array<GuessItemEntity?> = arrayOfNulls(size)
        }
    }
}
