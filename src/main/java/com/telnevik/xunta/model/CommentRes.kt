/*
 * Holds one reply to a comment and flattens it to a Parcel by hand. ComentInfoRes writes its reply
 * list by calling writeToParcel on each entry and reads the entries back through CREATOR. Fields
 * go out and come back in the same order. senderId and senderGender are each an int flag, 0 for
 * null, followed by the value, and the strings use writeString and readString.
 */
package com.telnevik.xunta.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 二级评论（回复）
 */
data class CommentRes(
    val senderId: Int? = null,
    val senderNo: String? = null,
    val senderName: String? = null,
    val senderGender: Int? = null,
    val receiverNo: String? = null,
    val receiverName: String? = null,
    val content: String? = null
) : Parcelable {

    // Order must match createFromParcel; nullable numbers carry a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (senderId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(senderId)
        }
        parcel.writeString(senderNo)
        parcel.writeString(senderName)
        // senderGender sits between the sender strings and receiverNo. Moving it here without
        // moving it in createFromParcel would shift every later field.
        if (senderGender == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(senderGender)
        }
        parcel.writeString(receiverNo)
        parcel.writeString(receiverName)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommentRes> {
        override fun createFromParcel(parcel: Parcel): CommentRes {
            return CommentRes(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CommentRes?> {
            return arrayOfNulls(size)
        }
    }
}
