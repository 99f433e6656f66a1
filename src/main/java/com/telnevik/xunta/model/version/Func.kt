/*
 * Holds feature switches and two string settings that Gson fills from JSON by the keys in
 * @SerializedName, and lets Android pass them between components as a Parcel. writeToParcel writes
 * all thirteen properties in declaration order, with booleans as 1 or 0 and strings as nullable
 * strings. CREATOR.createFromParcel reads them back by position into the primary constructor in
 * the same order. The parcel carries no field names, so adding, removing or reordering a property
 * means changing both methods together.
 */
package com.telnevik.xunta.model.version

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and any key
 * missing from the JSON keeps false or null.
 */
data class Func(
    @SerializedName("ENABLE_HICHAT")
    var eNABLEHICHAT: Boolean = false,
    @SerializedName("AUDIT_ACC")
    var aUDITACC: String? = null,
    @SerializedName("Club")
    var club: Boolean = false,
    @SerializedName("WinHappy")
    var winHappy: Boolean = false,
    // 加密开关
    @SerializedName("ENABLE_ENCRYPT")
    var eNABLEENCRYPT: Boolean = false,
    @SerializedName("SHOW_WD")
    var sHOWWD: Boolean = false,
    //邀请好友入口
    @SerializedName("INVITE_FRIENDS")
    var iNVITEFRIENDS: Boolean = false,
    @SerializedName("ENABLE_XIAOMI_HIDEBURN")
    var ENABLE_XIAOMI_HIDE_BURN: Boolean = false,
    @SerializedName("DEFAULT_HOME_PAGE")
    var DEFAULT_HOME_PAGE: String? = null, //默认跳转首页
    @SerializedName("ENABLE_HOME_CALL_PAGE")
    var ENABLE_HOME_CALL_PAGE: Boolean = false, //通话入口
    @SerializedName("ENABLE_HOME_NEARBY_PAGE")
    var ENABLE_HOME_NEARBY_PAGE: Boolean = false, //附近入口
    @SerializedName("ENABLE_HOME_VIDEO_PAGE")
    var ENABLE_HOME_VIDEO_PAGE: Boolean = false, //视频入口
    @SerializedName("ENABLE_HOME_STREAMER_PAGE")
    var ENABLE_HOME_STREAMER_PAGE: Boolean = false //主播入口
) : Parcelable {

    /**
     * The two strings go at positions 2 and 9 among the thirteen writes, and a null string is
     * written as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (eNABLEHICHAT) 1 else 0)
        parcel.writeString(aUDITACC)
        parcel.writeInt(if (club) 1 else 0)
        parcel.writeInt(if (winHappy) 1 else 0)
        parcel.writeInt(if (eNABLEENCRYPT) 1 else 0)
        parcel.writeInt(if (sHOWWD) 1 else 0)
        parcel.writeInt(if (iNVITEFRIENDS) 1 else 0)
        parcel.writeInt(if (ENABLE_XIAOMI_HIDE_BURN) 1 else 0)
        parcel.writeString(DEFAULT_HOME_PAGE)
        parcel.writeInt(if (ENABLE_HOME_CALL_PAGE) 1 else 0)
        parcel.writeInt(if (ENABLE_HOME_NEARBY_PAGE) 1 else 0)
        parcel.writeInt(if (ENABLE_HOME_VIDEO_PAGE) 1 else 0)
        parcel.writeInt(if (ENABLE_HOME_STREAMER_PAGE) 1 else 0)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<Func> {
        override fun createFromParcel(parcel: Parcel): Func {
            // Any non-zero int becomes true, and the arguments are positional, so their order must
            // match writeToParcel exactly.
            return Func(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<Func?> {
            return arrayOfNulls(size)
        }
    }
}
