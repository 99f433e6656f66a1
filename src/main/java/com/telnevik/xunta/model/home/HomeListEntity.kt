/*
 * Models one home-list entry that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. writeToParcel writes the properties in a fixed order. Each nullable
 * non-string value is preceded by a presence int, strings are written directly, and nested objects
 * are written inline. CREATOR.createFromParcel reads the same sequence and passes each value
 * positionally to the primary constructor. Adding, removing or reordering a property therefore
 * means changing the constructor, both parcel methods and translateNewItem together, or later
 * values are read into the wrong fields.
 */
package com.telnevik.xunta.model.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telnevik.xunta.model.album.FilePath
import com.telnevik.xunta.model.media.CoverHomeBean

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * When Gson builds the object through it, a missing JSON key keeps the default shown here, such as
 * -1 for onlineStatus or 165 for itemHeigt. An explicit JSON null still stores null. The last
 * three properties carry no SerializedName.
 */
data class HomeListEntity(
        @SerializedName("memberId") var memberId: Int? = 0,
        @SerializedName("memberNo") var memberNo: String? = "",
        @SerializedName("id") var id: Int? = 0,
        @SerializedName("no") var no: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("type") var type: Int? = 0,
        @SerializedName("gender") var gender: Int? = 0,
        @SerializedName("iconPath") var iconPath: String? = null,
        @SerializedName("iconId") var iconId: Int? = 0,
        @SerializedName("phone") var phone: String? = null,
        @SerializedName("updateData") var updateData: Long? = -1L,
        @SerializedName("lastLoginDate") var lastLoginDate: Long? = -1L,
        @SerializedName("albumCount") var albumCount: Int? = -1,
        @SerializedName("distance") var distance: Long? = -1L,
        @SerializedName("city") var city: String? = null,
        @SerializedName("cityId") var cityId: String? = null,
        @SerializedName("cityName") var cityName: String? = null,
        @SerializedName("online") var online: Int? = 0,
        @SerializedName("albumStatus") var albumStatus: String? = null,
        @SerializedName("introduction") var introduction: String? = null,
        @SerializedName("vip") var vip: Boolean? = null,
        @SerializedName("birthday") var birthday: Long? = -1L,
        @SerializedName("career") var career: String? = null,
        @SerializedName("isRecharge") var isRecharge: Int? = 0,
        @SerializedName("age") var age: Int? = 0,
        @SerializedName("height") var height: Int? = 0,
        @SerializedName("weight") var weight: Int? = 0,
        @SerializedName("isVideoAlbum") var isVideoAlbum: Boolean? = false,
        @SerializedName("constellation") var constellation: String? = null,
        @SerializedName("isLike") var isLike: Int? = 0,
        @SerializedName("preference") var preference: String? = null,
        @SerializedName("appointment") var appointment: Int? = 0,
        @SerializedName("video") var video: Int? = 0,
        @SerializedName("voice") var voice: Int? = 0,
        @SerializedName("position") var position: Int? = 0,
        @SerializedName("personalStatus") var personalStatus: String? = null,
        @SerializedName("newComing") var isNewComing: Boolean? = false,
        @SerializedName("isPaidVip") var isPaidVip: Boolean? = false,
        @SerializedName("onlineStatus") var onlineStatus: Int? = -1,
        @SerializedName("voiceCallFlag") var voiceCallFlag: Int? = -1,//	是否免费接听语音通话（0不免费、1免费）
        @SerializedName("voiceCallPrice") var voiceCallPrice: Int? = -1,//	语音通话收费（金币/分钟）
        @SerializedName("verticalCoverPath") var verticalCoverPath: String? = null,
        @SerializedName("squareCoverPath") var squareCoverPath: String? = null,
        @SerializedName("favoriteCount") var favoriteCount: Int? = 0,
        @SerializedName("favorite") var favorite: Boolean? = false,
        @SerializedName("itemHeigt") var itemHeigt: Int? = 165,
        var videoInfo: FilePath? = null,
        var voiceInfo: FilePath? = null,
        var coverList: MutableList<CoverHomeBean>? = null
) : Parcelable {

    // Returns a new instance with every current value, giving the same result as copy(). It equals
    // the original under data-class equality but is a different object, so changing a scalar on
    // one leaves the other unchanged.
    fun translateNewItem(): HomeListEntity {
        // Arguments are positional and must follow the constructor order exactly; swapping two Int
        // properties here would still compile. videoInfo, voiceInfo and coverList are passed as
        // the same references, so the list is shared with the original rather than copied.
        return HomeListEntity(memberId, memberNo, id, no, name, type, gender, iconPath, iconId, phone, updateData,
                lastLoginDate, albumCount, distance, city, cityId, cityName, online, albumStatus, introduction, vip,
                birthday, career, isRecharge, age, height, weight, isVideoAlbum, constellation, isLike, preference,
                appointment, video, voice, position, personalStatus, isNewComing, isPaidVip, onlineStatus,
                voiceCallFlag, voiceCallPrice, verticalCoverPath, squareCoverPath, favoriteCount, favorite, itemHeigt,
                videoInfo, voiceInfo, coverList)
    }

    // Each nullable value is preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, memberId = 7 writes the ints 1 and 7, while a null memberId writes only 0,
        // which createFromParcel turns back into null.
        memberId?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        // Strings get no presence flag because Parcel.writeString accepts null and readString
        // returns it. A null memberNo round-trips as null, not as the default empty string.
        parcel.writeString(memberNo)
        id?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(no)
        parcel.writeString(name)
        type?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        gender?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(iconPath)
        iconId?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(phone)
        // Long values use the same flag but write the payload with writeLong, and the reader must
        // use readLong at this position. The -1L default is an ordinary value here, so it writes 1
        // and then -1.
        updateData?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        lastLoginDate?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        albumCount?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        distance?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        parcel.writeString(city)
        parcel.writeString(cityId)
        parcel.writeString(cityName)
        online?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(albumStatus)
        parcel.writeString(introduction)
        // A Boolean becomes two ints after a non-null check: vip = false writes 1 then 0, vip =
        // true writes 1 then 1, and null writes just 0. The reader restores it with readInt() !=
        // 0.
        vip?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        birthday?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        parcel.writeString(career)
        isRecharge?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        age?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        height?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        weight?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        isVideoAlbum?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        parcel.writeString(constellation)
        isLike?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(preference)
        appointment?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        video?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        voice?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        position?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(personalStatus)
        isNewComing?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        isPaidVip?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        onlineStatus?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        voiceCallFlag?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        voiceCallPrice?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(verticalCoverPath)
        parcel.writeString(squareCoverPath)
        favoriteCount?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        favorite?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        itemHeigt?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        // FilePath writes its own fields inline, not through writeParcelable, so no class name is
        // stored. The reader must call FilePath.CREATOR directly at exactly this point, and both
        // FilePath methods must agree on their layout.
        videoInfo?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        voiceInfo?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        // The list is encoded as flag, size, then each bean in order. Two covers write 1, 2, bean,
        // bean. An empty list writes 1, 0 and comes back as an empty MutableList, which stays
        // distinct from a null list that writes only 0.
        coverList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (bean in it) {
                bean.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    // Zero declares that the parceled data holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion object CREATOR makes Kotlin expose a static CREATOR field, which is
    // where the Android Parcelable machinery looks for the creator.
    companion object CREATOR : Parcelable.Creator<HomeListEntity> {
        /**
         * Each read consumes the next value, so correctness depends entirely on matching
         * writeToParcel item by item. One extra or missing read shifts every later field and can
         * end in wrong data or a read past the written data.
         */
        override fun createFromParcel(parcel: Parcel): HomeListEntity {
            // Kotlin evaluates arguments left to right, so the reads happen in parameter order.
            // Inside each conditional the flag is read first, and the payload is read only when
            // the flag is non-zero. An int flag is followed by readInt, a long flag by readLong,
            // and a boolean flag by readInt() != 0.
            return HomeListEntity(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else FilePath.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else FilePath.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                        // MutableList(n) runs this block n times in index order, and each run
                        // reads one CoverHomeBean from the parcel, so the size read just before
                        // sets how many beans are consumed. A size of 0 reads no beans.
                        CoverHomeBean.CREATOR.createFromParcel(parcel)
                    })
        }

        /**
         * Supplies the typed array that Parcel needs when it reads arrays of this class. Every
         * slot starts as null.
         */
        override fun newArray(size: Int): Array<HomeListEntity?> {
            return arrayOfNulls(size)
        }
    }
}
