/*
 * Holds one comment record that Gson parses from JSON and that can be passed between Android
 * components as a Parcelable. The four nullable Int fields go into the parcel behind a presence
 * marker, while the strings are written directly. writeToParcel and the private Parcel constructor
 * must walk the fields in the same order, or every later value is read into the wrong field.
 */
package com.telnevik.xunta.model.dynamic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 瞬间动态评论
 * */
data class CommentDetail(
    @SerializedName("radioId") val radioId: Int? = 0,
    @SerializedName("senderId") val senderId: Int? = 0,
    @SerializedName("senderName") val senderName: String? = null,
    @SerializedName("targetId") val targetId: Int? = 0,
    @SerializedName("targetName") val targetName: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("status") val status: Int? = 0,
    @SerializedName("senderNo") val senderNo: String? = null
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CommentDetail> = object : Parcelable.Creator<CommentDetail> {
            override fun createFromParcel(parcel: Parcel): CommentDetail {
                return CommentDetail(parcel)
            }

            override fun newArray(size: Int): Array<CommentDetail?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * For radioId, senderId, targetId and status, the constructor reads a marker int first; 0
     * gives null and no value is read, any other marker means the next int is the value.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable Int is written as 0 when null, or as 1 and then the value, e.g. a status
        // of 2 becomes 1, 2; a null therefore takes one int and a value two, which the reader
        // mirrors.
        with(radioId) {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(this)
            }
        }
        with(senderId) {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(this)
            }
        }
        // Strings need no marker because Parcel.writeString accepts null and readString returns
        // it.
        out.writeString(senderName)
        with(targetId) {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(this)
            }
        }
        out.writeString(targetName)
        out.writeString(content)
        with(status) {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(this)
            }
        }
        out.writeString(senderNo)
    }
}
