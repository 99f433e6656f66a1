/*
 * Carries an optional way, video info and voice info, filled from JSON through Gson by the
 * serialized keys and passed between Android components as a Parcelable. The parcel constructor
 * and writeToParcel must handle the three fields in the same order, because the parcel holds no
 * field names.
 */
package com.telnevik.xunta.model.setting

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WayOfMakeFriends(
    @SerializedName("makeFriendsWay")
    val makeFriendsWay: MakeFriendsWay? = null,
    @SerializedName("videoInfo")
    val videoInfo: VideoInfo? = null,
    @SerializedName("voiceInfo")
    val voiceInfo: VoiceInfo? = null
) : Parcelable {
    // Each nullable field is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else MakeFriendsWay.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else VideoInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else VoiceInfo.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * Fields are written in turn, each present value's own writeToParcel following its 1 flag, so
     * a parcel with only videoInfo set holds 0, then 1 and the video fields, then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (makeFriendsWay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            makeFriendsWay.writeToParcel(parcel, flags)
        }
        if (videoInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            videoInfo.writeToParcel(parcel, flags)
        }
        if (voiceInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            voiceInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework finds it, and newArray returns an array of the
     * requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<WayOfMakeFriends> {
        override fun createFromParcel(parcel: Parcel): WayOfMakeFriends {
            return WayOfMakeFriends(parcel)
        }

        override fun newArray(size: Int): Array<WayOfMakeFriends?> {
            return arrayOfNulls(size)
        }
    }
}
