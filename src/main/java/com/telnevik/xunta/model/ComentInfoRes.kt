/*
 * Holds one top-level comment and the replies under it, and moves it through an Android Parcel by
 * hand. writeToParcel and createFromParcel must touch the fields in the same sequence. Each
 * nullable Int is an int flag, 0 for null, followed by the value when the flag is 1. Strings go
 * through writeString and readString. The reply list is a flag, a count, then each CommentRes
 * written by its own writeToParcel, so reading the replies depends on CommentRes keeping its own
 * read and write orders matched.
 */
package com.telnevik.xunta.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 一级评论，commentSecondInfos 为其下的回复
 */
data class ComentInfoRes(
    val id: Int? = null,
    val senderId: Int? = null,
    val senderNo: String? = null,
    val senderName: String? = null,
    val senderGender: Int? = null,
    val senderIcon: String? = null,
    val content: String? = null,
    val commentSecondInfos: List<CommentRes>? = null
) : Parcelable {

    // Order must match createFromParcel; nullable numbers and the list carry a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (senderId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(senderId)
        }
        parcel.writeString(senderNo)
        parcel.writeString(senderName)
        if (senderGender == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(senderGender)
        }
        parcel.writeString(senderIcon)
        parcel.writeString(content)
        if (commentSecondInfos == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // For example, two replies write 1, then 2, then both reply bodies. An empty list
            // writes 1 and 0, which reads back as an empty list rather than null.
            parcel.writeInt(commentSecondInfos.size)
            commentSecondInfos.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ComentInfoRes> {
        override fun createFromParcel(parcel: Parcel): ComentInfoRes {
            return ComentInfoRes(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else mutableListOf<CommentRes>().apply {
                    val size = parcel.readInt()
                    repeat(size) { add(CommentRes.CREATOR.createFromParcel(parcel)) }
                }
            )
        }

        override fun newArray(size: Int): Array<ComentInfoRes?> {
            return arrayOfNulls(size)
        }
    }
}
