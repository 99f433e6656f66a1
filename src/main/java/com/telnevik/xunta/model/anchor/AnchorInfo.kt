/*
 * Describes one anchor profile parsed from JSON by Gson and makes it Parcelable so it can travel
 * in Intents or Bundles. writeToParcel and createFromParcel share a fixed field order, and the
 * nullable numbers and the album list each carry a leading 0/1 presence flag, so the two methods
 * must be changed together. Nested album entries are written inline through AlbumsItem's own
 * methods.
 */
package com.telnevik.xunta.model.anchor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 主播信息
 */
data class AnchorInfo(
    @SerializedName("country") //国籍
    val country: String? = null,
    @SerializedName("albums") //相册
    val albums: List<AlbumsItem?>? = null,
    @SerializedName("gender") //性别
    val gender: Int? = null,
    @SerializedName("city") //所在城市
    val city: String? = null,
    @SerializedName("onlineStatus") //是否在线
    val onlineStatus: Int? = null,
    @SerializedName("latitude") //纬度
    val latitude: Double? = null,
    @SerializedName("callStatus") //通话状态
    val callStatus: Int? = null,
    @SerializedName("name") //昵称
    val name: String? = null,
    @SerializedName("anchorUid") //主播用户Id
    val anchorUid: Int? = null,
    @SerializedName("iconPath") //头像
    val iconPath: String? = null,
    @SerializedName("age") //年龄
    val age: Int? = null,
    @SerializedName("introduction") //简介
    val introduction: String? = null,
    @SerializedName("longitude") // 经度
    val longitude: Double? = null,
    @SerializedName("videoCallPrice") //音视频通话价格
    val videoCallPrice: Int? = null,

    ) : Parcelable {

    /**
     * Strings go through writeString, which records null itself, so only the boxed Int and Double
     * fields need an explicit flag. For example, gender null writes 0, while gender 2 writes 1
     * then 2.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        // The album list is encoded as a flag, then the size, then a flag per element followed by
        // that element's fields. For example, [item, null] writes 1, 2, 1, the item's four
        // strings, then 0.
        if (albums == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(albums.size)
            for (data in albums) {
                if (data == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The item is written inline without a class name, so the reader must call
                    // AlbumsItem.CREATOR directly rather than a generic readParcelable.
                    data.writeToParcel(parcel, flags)
                }
            }
        }
        if (gender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gender)
        }
        parcel.writeString(city)
        if (onlineStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(onlineStatus)
        }
        if (latitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        }
        if (callStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(callStatus)

        }
        parcel.writeString(name)
        if (anchorUid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(anchorUid)

        }
        parcel.writeString(iconPath)
        if (age == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(age)

        }
        parcel.writeString(introduction)
        if (longitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)

        }
        // This is the last field, so anything added to the constructor must also be written here
        // and read at the end of createFromParcel, in the same position.
        if (videoCallPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videoCallPrice)

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnchorInfo> {
        override fun createFromParcel(parcel: Parcel): AnchorInfo {
            // Kotlin evaluates the named arguments in the order written here, which keeps each
            // read aligned with the matching write. Reordering these lines breaks decoding even
            // though the named parameters still compile.
            return AnchorInfo(
                country = parcel.readString(),
                albums = if (parcel.readInt() != 0) {
                    // The size read here only presizes the list; exactly that many flag-plus-item
                    // entries follow in the parcel.
                    val size = parcel.readInt()
                    val data: MutableList<AlbumsItem?> = ArrayList(size)
                    for (i in 0 until size) {
                        // A 0 flag restores a null slot, so list positions stay the same as in the
                        // original list.
                        data.add(if (parcel.readInt() == 0) null else AlbumsItem.CREATOR.createFromParcel(parcel))
                    }
                    data
                } else null,
                gender = if (parcel.readInt() == 0) null else parcel.readInt(),
                city = parcel.readString(),
                onlineStatus = if (parcel.readInt() == 0) null else parcel.readInt(),
                latitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                callStatus = if (parcel.readInt() == 0) null else parcel.readInt(),
                name = parcel.readString(),
                anchorUid = if (parcel.readInt() == 0) null else parcel.readInt(),
                iconPath = parcel.readString(),
                age = if (parcel.readInt() == 0) null else parcel.readInt(),
                introduction = parcel.readString(),
                longitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                videoCallPrice = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<AnchorInfo?> {
            return arrayOfNulls(size)
        }
    }
}
