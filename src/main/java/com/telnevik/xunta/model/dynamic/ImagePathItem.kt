/*
 * Carries an image's square and raw path strings plus abnormalStatus, mapped by Gson from JSON,
 * and makes them Parcelable. The strings go through writeString, which carries null by itself,
 * while abnormalStatus uses a flag int. So createFromParcel reads a string, a flag, an optional
 * int and a string, in that order.
 */
package com.telnevik.xunta.model.dynamic

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ImagePathItem(
        @SerializedName("squareOriginPath") val squareOriginPath: String? = null,
        @SerializedName("abnormalStatus") val abnormalStatus: Int? = 0,
        @SerializedName("rawOriginPath") val rawOriginPath: String? = null) : Parcelable {

    override fun describeContents() = 0

    // Nullable int is written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(squareOriginPath)
        writeInt(if (abnormalStatus == null) 0 else 1)
        abnormalStatus?.let { writeInt(it) }
        writeString(rawOriginPath)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImagePathItem> = object : Parcelable.Creator<ImagePathItem> {
            override fun createFromParcel(source: Parcel): ImagePathItem = ImagePathItem(
                source.readString(),
                source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                source.readString()
            )
            override fun newArray(size: Int): Array<ImagePathItem?> = arrayOfNulls(size)
        }
    }
}
