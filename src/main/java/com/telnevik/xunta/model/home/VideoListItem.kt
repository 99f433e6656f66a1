/*
 * Represents one entry of a video list: member details and a nested VideoInfo, which Gson fills
 * from JSON through the serialized names, plus three mutable fields, playState, isPause and
 * diffTag, that have no serialized name. Parceling follows the same scheme as VideoInfo, with
 * fields in declaration order and a presence flag before each nullable Int. The nested VideoInfo
 * goes behind its own flag and is written by its own writeToParcel into the same parcel.
 */
package com.telnevik.xunta.model.home

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals and hashCode cover all fourteen constructor properties, including the
 * mutable playState, isPause and diffTag. Changing any of them makes the item compare unequal to
 * an otherwise identical copy.
 */
data class VideoListItem(
    @SerializedName("memberNo") val memberNo: String? = null,
    @SerializedName("videoCallFlag") val videoCallFlag: Int? = null,
    @SerializedName("videoCallPrice") val videoCallPrice: Int? = null,
    @SerializedName("iconPath") val iconPath: String? = null,
    @SerializedName("introduction") val introduction: String? = null,
    @SerializedName("onlineStatus") val onlineStatus: Int? = null,
    @SerializedName("videoInfo") val videoInfo: VideoInfo? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("video") val video: Int? = null,
    @SerializedName("type") val type: Int? = null,
    @SerializedName("memberId") val memberId: Int? = null,
    var playState: Int = 0,
    var isPause: Boolean = false,
    var diffTag: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(memberNo)
            if (videoCallFlag == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(videoCallFlag)
            }

            if (videoCallPrice == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(videoCallPrice)
            }
            writeString(iconPath)
            writeString(introduction)
            if (onlineStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(onlineStatus)
            }

            // The nested object's slots are written inline, in the middle of this item's stream.
            // createFromParcel must call VideoInfo.createFromParcel at exactly this position, or
            // every later read shifts.
            if (videoInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                videoInfo.writeToParcel(this, flags)
            }

            writeString(name)
            if (video == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(video)
            }

            if (type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(type)
            }

            if (memberId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(memberId)
            }

            // These three non-null fields are written without flags. isPause is stored as 1 or 0
            // and read back as readInt() != 0.
            writeInt(playState)
            writeInt(if (isPause) 1 else 0)
            writeInt(diffTag)
        }
    }

    companion object CREATOR : Parcelable.Creator<VideoListItem> {
        override fun createFromParcel(parcel: Parcel): VideoListItem {
            return with(parcel) {
                // Argument order mirrors writeToParcel. For example, a null videoCallFlag with
                // price 30 writes 0, 1, 30, and the reads turn 0 into null, then flag 1 into the
                // value 30.
                VideoListItem(
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else VideoInfo.createFromParcel(this),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    readInt(),
                    readInt() != 0,
                    readInt()
                )
            }
        }

        /**
         * The framework calls this to build typed arrays when a list of items is unparceled, and
         * every slot starts as null.
         */
        override fun newArray(size: Int): Array<VideoListItem?> {
            return arrayOfNulls(size)
        }
    }
}
