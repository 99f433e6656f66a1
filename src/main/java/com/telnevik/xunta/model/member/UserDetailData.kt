/*
 * Holds one member's profile as decoded from JSON by Gson and lets it travel between Android
 * components as a Parcelable. Gson matches annotated properties by their SerializedName keys and
 * the first five by their property names. The secondary constructor reads values from a Parcel in
 * exactly the order writeToParcel writes them, and the CREATOR companion calls that constructor.
 * Any property that is added, removed, retyped or reordered must be changed in both places in the
 * same position, or every later value is read from the wrong offset.
 */
package com.telnevik.xunta.model.member

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telnevik.xunta.model.album.FilePath

/**
 * Every constructor parameter has a default, so any caller may omit fields. Most numeric fields
 * default to -1, and most flags and counters to false or 0. Being a data class, equals, hashCode
 * and copy cover all of these parameters, including the five mutable var ones.
 */
data class UserDetailData(
    var careerVO: CareerVo? = null,
    var socialContact: SocialContact? = null,
    var personalInfoSetting: PersonalInfoSetting? = null,
    var xuntaMemberAlbumVOList: MutableList<FilePath>? = null,
    var voiceInfo: FilePath? = null,
    @SerializedName("height")
    val height: Long? = -1,
    @SerializedName("weight")
    val weight: Long? = -1,
    @SerializedName("residentCity")
    val residentCity: String? = null,
    @SerializedName("introduction")
    val introduction: String? = null,
    @SerializedName("personalInfoStatus")
    val personalInfoStatus: Int? = -1,
    @SerializedName("fillWhatsapp")
    val fillWhatsapp: Boolean? = false,
    @SerializedName("whatsapp")
    val whatsapp: String? = null,
    @SerializedName("line")
    val line: String? = null,
    @SerializedName("facebook")
    val facebook: String? = null,
    @SerializedName("fillLine")
    val fillLine: Boolean? = false,
    @SerializedName("fillQq")
    val fillQq: Boolean? = false,
    @SerializedName("whatsAppAccount")
    val whatsAppAccount: String? = null,
    @SerializedName("fillWhatsAppAccount")
    val fillWhatsAppAccount: Boolean? = false,
    @SerializedName("wx")
    val wx: String? = null,
    @SerializedName("fillWechat")
    val fillWechat: Boolean? = false,
    @SerializedName("telegram")
    val telegram: String? = null,
    @SerializedName("fillTelegram")
    val fillTelegram: Boolean? = false,
    @SerializedName("birthday")
    val birthday: Long? = -1,
    @SerializedName("hotCareer")
    val hotCareer: String? = null,
    @SerializedName("id")
    val id: Long? = -1,
    @SerializedName("no")
    val no: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("type")
    val type: Int? = -1,
    @SerializedName("gender")
    val gender: Int? = -1,
    @SerializedName("iconId")
    val iconId: Long? = -1,
    @SerializedName("iconPath")
    val iconPath: String? = null,
    @SerializedName("iconOriginPath")
    val iconOriginPath: String? = null,
    @SerializedName("sourceType")
    val sourceType: String? = null,
    @SerializedName("isRecharge")
    val isRecharge: Int? = -1,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("age")
    val age: Int? = -1,
    @SerializedName("constellation")
    val constellation: String? = null,
    @SerializedName("distance")
    val distance: Double? = null,
    @SerializedName("online")
    val online: Int? = -1,
    @SerializedName("career")
    val career: String? = null,
    @SerializedName("lastLoginDate")
    val lastLoginDate: Long? = -1,

    @SerializedName("isLike")
    val isLike: Int? = 0,
    @SerializedName("otherIslike")
    val otherIslike: Int? = -1,

    @SerializedName("collection")
    val collection: Boolean? = false,
    @SerializedName("remainderCount")
    val remainderCount: Int? = -1,
    @SerializedName("read")
    val read: Boolean = false,

    @SerializedName("isDistanceFlag")
    val isDistanceFlag: Boolean? = false,
    @SerializedName("preference")
    val preference: String? = null,

    @SerializedName("isHaveDating")
    val isHaveDating: Boolean? = false,
    @SerializedName("memberRadioId")
    val memberRadioId: Int? = -1,
    @SerializedName("isHaveDynamic")
    val isHaveDynamic: Boolean? = false,
    @SerializedName("enableVoiceCall")
    val enableVoiceCall: Boolean? = false,
    @SerializedName("voiceCallCost")
    val voiceCallCost: Int? = 0,
    @SerializedName("videoCallCost")
    val videoCallCost: Int? = 0,
    @SerializedName("voiceCallFlag")
    val voiceCallFlag: Int? = 0,
    @SerializedName("videoCallFlag")
    val videoCallFlag: Int? = 0,
    @SerializedName("labelList")
    val labelList: List<String?>? = null,
) : Parcelable {
    // Nullable values are preceded by an int flag: 0 for null, 1 when the value follows.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else CareerVo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else SocialContact.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PersonalInfoSetting.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // The album list is stored as a count followed by that many FilePath records written
            // back to back. For example, a count of 3 makes this loop call FilePath.CREATOR three
            // times in a row.
            val size = parcel.readInt()
            // The list is sized from the count read above. An entry has no null flag of its own,
            // so every entry written must be a non-null FilePath.
            val list = ArrayList<FilePath>(size)
            for (i in 0 until size) {
                // FilePath.CREATOR reads exactly as many values as FilePath.writeToParcel writes,
                // which leaves the parcel positioned at the next record.
                list.add(FilePath.CREATOR.createFromParcel(parcel))
            }
            // The block's last expression becomes the fourth constructor argument,
            // xuntaMemberAlbumVOList, and a null list stays null because of the flag check above.
            list
        },
        if (parcel.readInt() == 0) null else FilePath.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.createStringArrayList()
    )

    // Each value is written in declaration order. Nullable numbers, booleans and nested objects
    // get a leading int that is 0 for null or 1 when the value follows. Strings and the string
    // list go through Parcel methods that encode null themselves.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The var property is copied into a local first. Kotlin will not smart-cast a mutable
        // property to non-null, but it will smart-cast this local inside the else branch.
        val careerVO = careerVO
        // Presence flag 1 is followed by the nested object's own fields. The constructor reads
        // those fields back through CareerVo.CREATOR, so the two must agree on layout.
        if (careerVO == null) { parcel.writeInt(0) } else { parcel.writeInt(1); careerVO.writeToParcel(parcel, flags) }
        val socialContact = socialContact
        if (socialContact == null) { parcel.writeInt(0) } else { parcel.writeInt(1); socialContact.writeToParcel(parcel, flags) }
        val personalInfoSetting = personalInfoSetting
        if (personalInfoSetting == null) { parcel.writeInt(0) } else { parcel.writeInt(1); personalInfoSetting.writeToParcel(parcel, flags) }
        // The local copy also fixes which list is written, so the size written below matches the
        // elements written after it.
        val xuntaMemberAlbumVOList = xuntaMemberAlbumVOList
        if (xuntaMemberAlbumVOList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The element count precedes the elements, because the reader needs it to know how
            // many FilePath records to consume.
            parcel.writeInt(xuntaMemberAlbumVOList.size)
            for (path in xuntaMemberAlbumVOList) {
                path.writeToParcel(parcel, flags)
            }
        }
        val voiceInfo = voiceInfo
        if (voiceInfo == null) { parcel.writeInt(0) } else { parcel.writeInt(1); voiceInfo.writeToParcel(parcel, flags) }
        // A Long? uses two slots when present (flag 1, then the long) and one slot when null. For
        // example, height 170 writes 1 and then 170, while null writes 0 alone.
        if (height == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeLong(height) }
        if (weight == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeLong(weight) }
        // Strings are written directly without a flag, because writeString accepts null and
        // readString returns it.
        parcel.writeString(residentCity)
        parcel.writeString(introduction)
        if (personalInfoStatus == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(personalInfoStatus) }
        // A Boolean? uses up to two ints: presence, then 1 or 0. For example, false writes 1 then
        // 0, true writes 1 then 1, and null writes only 0. The reader maps the second int back
        // with != 0.
        if (fillWhatsapp == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(if (fillWhatsapp) 1 else 0) }
        parcel.writeString(whatsapp)
        parcel.writeString(line)
        parcel.writeString(facebook)
        if (fillLine == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(if (fillLine) 1 else 0) }
        if (fillQq == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(if (fillQq) 1 else 0) }
        parcel.writeString(whatsAppAccount)
        if (fillWhatsAppAccount == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(if (fillWhatsAppAccount) 1 else 0) }
        parcel.writeString(wx)
        if (fillWechat == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(if (fillWechat) 1 else 0) }
        parcel.writeString(telegram)
        if (fillTelegram == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(if (fillTelegram) 1 else 0) }
        // birthday and lastLoginDate are written as plain longs, so any unit or meaning they carry
        // is kept unchanged.
        if (birthday == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeLong(birthday) }
        parcel.writeString(hotCareer)
        if (id == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeLong(id) }
        parcel.writeString(no)
        parcel.writeString(name)
        if (type == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(type) }
        if (gender == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(gender) }
        if (iconId == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeLong(iconId) }
        parcel.writeString(iconPath)
        parcel.writeString(iconOriginPath)
        parcel.writeString(sourceType)
        if (isRecharge == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(isRecharge) }
        parcel.writeString(city)
        if (age == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(age) }
        parcel.writeString(constellation)
        // distance is the only Double, and its default is null rather than -1. With no value set
        // it therefore writes just the 0 flag.
        if (distance == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeDouble(distance) }
        if (online == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(online) }
        parcel.writeString(career)
        if (lastLoginDate == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeLong(lastLoginDate) }
        // isLike defaults to 0, while the other Int? fields around it default to -1. The parcel
        // keeps whichever value is present, so the default does not matter here.
        if (isLike == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(isLike) }
        if (otherIslike == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(otherIslike) }
        if (collection == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(if (collection) 1 else 0) }
        if (remainderCount == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(remainderCount) }
        // read is a non-null Boolean, so it takes a single int with no presence flag. The
        // constructor matches this with a bare readInt() != 0 at the same position.
        parcel.writeInt(if (read) 1 else 0)
        if (isDistanceFlag == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(if (isDistanceFlag) 1 else 0) }
        parcel.writeString(preference)
        if (isHaveDating == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(if (isHaveDating) 1 else 0) }
        // memberRadioId is an Int?, and the reader uses readInt for it in the same position.
        if (memberRadioId == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(memberRadioId) }
        if (isHaveDynamic == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(if (isHaveDynamic) 1 else 0) }
        if (enableVoiceCall == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(if (enableVoiceCall) 1 else 0) }
        if (voiceCallCost == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(voiceCallCost) }
        if (videoCallCost == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(videoCallCost) }
        if (voiceCallFlag == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(voiceCallFlag) }
        if (videoCallFlag == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(videoCallFlag) }
        // writeStringList encodes a null list distinctly, so createStringArrayList returns null
        // for it. Null elements inside the list also survive the round trip.
        parcel.writeStringList(labelList)
    }

    // Returns 0 because none of the written values are file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that the
    // Android framework looks up when it unparcels this type.
    companion object CREATOR : Parcelable.Creator<UserDetailData> {
        /**
         * Delegates to the secondary constructor, which consumes exactly the values writeToParcel
         * produced, starting at the parcel's current position.
         */
        override fun createFromParcel(parcel: Parcel): UserDetailData {
            return UserDetailData(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, which the parcelling code then
         * populates entry by entry.
         */
        override fun newArray(size: Int): Array<UserDetailData?> {
            return arrayOfNulls(size)
        }
    }

}
