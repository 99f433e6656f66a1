/*
 * Holds one member's profile as a mutable data class and lets Android pass it between components
 * through a Parcel. writeToParcel flattens the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two methods form one wire
 * format that must always be changed together. Nullable numbers, nested objects and the settings
 * list are each preceded by an int marker: 0 for null, 1 for present. Strings go straight through
 * writeString and readString, while albumNumber and likeNumber are written raw because they cannot
 * be null. Nested types reuse their own CREATOR and writeToParcel inside the same parcel.
 */
package com.telnevik.xunta.model.member

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is a var with a default, so a MemberInfo can be built empty and filled field by
 * field, and the data class derives equals, hashCode, copy and toString from all of these
 * constructor properties. Defaults only apply when a constructor argument is omitted.
 * createFromParcel passes every value explicitly, so a field written as null comes back null
 * rather than as its default; for example, a null gender returns as null, not 1.
 */
data class MemberInfo(
        var id: Int? = 0,
        var no: String? = null,
        var name: String? = null,
        var type: Int? = 0,
        var certifyType: Int? = 0,
        var email: String? = null,
        var areaCode: String? = null,
        var gender: Int? = 1,
        var sourceChannel: Int? = 0,
        var visitorCount: Int? = 0,
        var line: String? = null,
        var telegram: String? = null,
        var facebook: String? = null,
        var latitude: Double? = null,
        var careerClient: String? = null,
        var language: String? = null,
        var memberShipInfoVO: MemberShipInfoVO? = null,
        var makeFriendsWay: MakeFriendsWay? = null,
        var constellation: String? = null,
        var memberExtendVO: MemberExtendVO? = null,
        var verifyIconPath: String? = null,
        var isRecharge: Int? = 0,
        var paymentStatus: Int? = 0,
        var datingProgram: String? = null,
        var wechatNo: String? = null,
        var longitude: Double? = null,
        var iconId: String? = null,
        var memberSettingVO: List<MemberSettingVOItem?>? = null,
        var whatsApp: String? = null,
        var personalStatus: Int? = 0,
        var verifyIconId: String? = null,
        var iconVerifyStatus: Int? = 0,
        var personalStatusCode: String? = null,
        var careerVO: CareerVo? = null,
        var iconAbnormalStatus: Int? = 0,
        var predilection: String? = null,
        var remainderCoin: Int? = 0,
        var qqNo: String? = null,
        var contactStatus: String? = null,
        var sourceType: String? = null,
        var inviteCode: String? = null,
        var burnCount: Int? = 0,
        var iconPath: String? = null,
        var albumNumber: Int = 0,
        var likeNumber: Int = 0,
        var instagram: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberInfo> = object : Parcelable.Creator<MemberInfo> {
            // Reads fields strictly in the order writeToParcel wrote them. Each readInt,
            // readString or readDouble advances the parcel's position, so reading one field out of
            // order, or skipping one, shifts every later value onto the wrong field.
            override fun createFromParcel(source: Parcel): MemberInfo {
                // This is the pattern for every nullable number. The first int is the presence
                // marker. For id = 5 the writer stored 1 then 5, so the marker is nonzero and the
                // next readInt yields 5. For id = null only 0 was stored, so no value is read and
                // the position stays aligned for the next field.
                val id: Int?
                if (source.readInt() == 0) {
                    id = null
                } else {
                    id = source.readInt()
                }
                // Strings carry no separate marker because readString itself returns null for a
                // string that was written as null.
                val no: String? = source.readString()
                val name: String? = source.readString()
                val type: Int?
                if (source.readInt() == 0) {
                    type = null
                } else {
                    type = source.readInt()
                }
                val certifyType: Int?
                if (source.readInt() == 0) {
                    certifyType = null
                } else {
                    certifyType = source.readInt()
                }
                val email: String? = source.readString()
                val areaCode: String? = source.readString()
                val gender: Int?
                if (source.readInt() == 0) {
                    gender = null
                } else {
                    gender = source.readInt()
                }

                val sourceChannel: Int?
                if (source.readInt() == 0) {
                    sourceChannel = null
                } else {
                    sourceChannel = source.readInt()
                }
                val visitorCount: Int?
                if (source.readInt() == 0) {
                    visitorCount = null
                } else {
                    visitorCount = source.readInt()
                }
                val line: String? = source.readString()
                val telegram: String? = source.readString()
                val facebook: String? = source.readString()
                // This uses the same marker scheme, but the payload is a double, so readDouble
                // here must stay paired with writeDouble in the writer.
                val latitude: Double?
                if (source.readInt() == 0) {
                    latitude = null
                } else {
                    latitude = source.readDouble()
                }
                val careerClient: String? = source.readString()
                val language: String? = source.readString()
                // For a nested object, after a nonzero marker the nested type's own CREATOR
                // consumes the fields its writeToParcel wrote, leaving the position at the next
                // MemberInfo field.
                val memberShipInfoVO: MemberShipInfoVO?
                if (source.readInt() == 0) {
                    memberShipInfoVO = null
                } else {
                    memberShipInfoVO = MemberShipInfoVO.CREATOR.createFromParcel(source)
                }
                val makeFriendsWay: MakeFriendsWay?
                if (source.readInt() == 0) {
                    makeFriendsWay = null
                } else {
                    makeFriendsWay = MakeFriendsWay.CREATOR.createFromParcel(source)
                }
                val constellation: String? = source.readString()
                val memberExtendVO: MemberExtendVO?
                if (source.readInt() == 0) {
                    memberExtendVO = null
                } else {
                    memberExtendVO = MemberExtendVO.CREATOR.createFromParcel(source)
                }
                val verifyIconPath: String? = source.readString()
                val isRecharge: Int?
                if (source.readInt() == 0) {
                    isRecharge = null
                } else {
                    isRecharge = source.readInt()
                }
                val paymentStatus: Int?
                if (source.readInt() == 0) {
                    paymentStatus = null
                } else {
                    paymentStatus = source.readInt()
                }
                val datingProgram: String? = source.readString()
                val wechatNo: String? = source.readString()
                // Like latitude, this is a marker followed by a double; the two coordinates are
                // encoded independently, so either one can be null alone.
                val longitude: Double?
                if (source.readInt() == 0) {
                    longitude = null
                } else {
                    longitude = source.readDouble()
                }
                val iconId: String? = source.readString()
                // The list format is a marker, then the size, then one marker per element followed
                // by that element's fields when present. For a list [a, null] the writer stored 1,
                // 2, 1, a's fields, 0, and this branch rebuilds a two-element list with null in
                // the second slot.
                val memberSettingVO: ArrayList<MemberSettingVOItem?>?
                if (source.readInt() == 0) {
                    memberSettingVO = null
                } else {
                    val size = source.readInt()
                    // Capacity is preset to size, and mapTo appends one entry per index from 0 to
                    // size - 1. The resulting list therefore has exactly size elements, nulls
                    // included, and a size of 0 yields an empty, non-null list.
                    memberSettingVO = ArrayList<MemberSettingVOItem?>(size)
                    (0 until size).mapTo(memberSettingVO) {
                        // This is the per-element marker. It must be read before each element,
                        // otherwise the next element's fields would be taken for a marker.
                        if (source.readInt() == 0) {
                            null
                        } else {
                            MemberSettingVOItem.CREATOR.createFromParcel(source)
                        }
                    }
                }
                val whatsApp: String? = source.readString()
                val personalStatus: Int?
                if (source.readInt() == 0) {
                    personalStatus = null
                } else {
                    personalStatus = source.readInt()
                }
                val verifyIconId: String? = source.readString()
                val iconVerifyStatus: Int?
                if (source.readInt() == 0) {
                    iconVerifyStatus = null
                } else {
                    iconVerifyStatus = source.readInt()
                }
                val personalStatusCode: String? = source.readString()
                val careerVO: CareerVo?
                if (source.readInt() == 0) {
                    careerVO = null
                } else {
                    careerVO = CareerVo.CREATOR.createFromParcel(source)
                }
                val iconAbnormalStatus: Int?
                if (source.readInt() == 0) {
                    iconAbnormalStatus = null
                } else {
                    iconAbnormalStatus = source.readInt()
                }
                val predilection: String? = source.readString()
                val remainderCoin: Int?
                if (source.readInt() == 0) {
                    remainderCoin = null
                } else {
                    remainderCoin = source.readInt()
                }
                val qqNo: String? = source.readString()
                val contactStatus: String? = source.readString()
                val sourceType: String? = source.readString()
                val inviteCode: String? = source.readString()
                val burnCount: Int?
                if (source.readInt() == 0) {
                    burnCount = null
                } else {
                    burnCount = source.readInt()
                }
                val iconPath: String? = source.readString()
                // albumNumber and likeNumber are non-nullable, so they were written without a
                // marker and are read here as bare ints.
                val albumNumber: Int = source.readInt()
                val likeNumber: Int = source.readInt()
                val instagram: String? = source.readString()
                // Arguments are positional and must follow the constructor's parameter order.
                // Swapping two neighbours of the same type, such as two String? fields, would
                // still compile but would put each value into the other field.
                return MemberInfo(
                        id,
                        no,
                        name,
                        type,
                        certifyType,
                        email,
                        areaCode,
                        gender,
                        sourceChannel,
                        visitorCount,
                        line,
                        telegram,
                        facebook,
                        latitude,
                        careerClient,
                        language,
                        memberShipInfoVO,
                        makeFriendsWay,
                        constellation,
                        memberExtendVO,
                        verifyIconPath,
                        isRecharge,
                        paymentStatus,
                        datingProgram,
                        wechatNo,
                        longitude,
                        iconId,
                        memberSettingVO,
                        whatsApp,
                        personalStatus,
                        verifyIconId,
                        iconVerifyStatus,
                        personalStatusCode,
                        careerVO,
                        iconAbnormalStatus,
                        predilection,
                        remainderCoin,
                        qqNo,
                        contactStatus,
                        sourceType,
                        inviteCode,
                        burnCount,
                        iconPath,
                        albumNumber,
                        likeNumber,
                        instagram
                )
            }

            // Returns an array of the requested length with every slot null, as Parcelable.Creator
            // requires for typed-array reads.
            override fun newArray(size: Int): Array<MemberInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    // 0 means no special content flags, in particular no file descriptors in the flattened form.
    override fun describeContents(): Int{
        return 0
    }

    // Writes every field in the exact order createFromParcel reads them. Adding, removing or
    // reordering a field here requires the same change in createFromParcel, or every later value
    // is read from the wrong position.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // This is the presence marker: 0 alone for null, or 1 followed by the value. The
            // reader branches on this int to decide whether a value follows.
            if (id == null) {
                this!!.writeInt(0)
            } else {
                this!!.writeInt(1)
                writeInt(id!!)
            }
            // Strings need no marker because writeString records null itself.
            writeString(no)
            writeString(name)
            if (type == null) {
                this!!.writeInt(0)
            } else {
                this!!.writeInt(1)
                writeInt(type!!)
            }
            if (certifyType == null) {
                this!!.writeInt(0)
            } else {
                this!!.writeInt(1)
                writeInt(certifyType!!)
            }
            writeString(email)
            writeString(areaCode)
            if (gender == null) {
                this!!.writeInt(0)
            } else {
                this!!.writeInt(1)
                writeInt(gender!!)
            }
            if (sourceChannel == null) {
                this!!.writeInt(0)
            } else {
                this!!.writeInt(1)
                writeInt(sourceChannel!!)
            }
            if (visitorCount == null) {
                this!!.writeInt(0)
            } else {
                this!!.writeInt(1)
                writeInt(visitorCount!!)
            }
            writeString(line)
            writeString(telegram)
            writeString(facebook)
            if (latitude == null) {
                this!!.writeInt(0)
            } else {
                this!!.writeInt(1)
                // The double is written only after the 1 marker, matching the readDouble branch in
                // the reader.
                writeDouble(latitude!!)
            }
            writeString(careerClient)
            writeString(language)
            if (memberShipInfoVO == null) {
                this!!.writeInt(0)
            } else {
                this!!.writeInt(1)
                // The nested object is written into the same parcel with the same flags, so its
                // fields sit inline between this marker and the next MemberInfo field.
                memberShipInfoVO!!.writeToParcel(dest, flags)
            }
            if (makeFriendsWay == null) {
                this!!.writeInt(0)
            } else {
                this!!.writeInt(1)
                makeFriendsWay!!.writeToParcel(dest, flags)
            }
            writeString(constellation)
            if (memberExtendVO == null) {
                this!!.writeInt(0)
            } else {
                this!!.writeInt(1)
                memberExtendVO!!.writeToParcel(dest, flags)
            }
            writeString(verifyIconPath)
            if (isRecharge == null) {
                this!!.writeInt(0)
            } else {
                this!!.writeInt(1)
                writeInt(isRecharge!!)
            }
            if (paymentStatus == null) {
                this!!.writeInt(0)
            } else {
                this!!.writeInt(1)
                writeInt(paymentStatus!!)
            }
            writeString(datingProgram)
            writeString(wechatNo)
            if (longitude == null) {
                this!!.writeInt(0)
            } else {
                this!!.writeInt(1)
                writeDouble(longitude!!)
            }
            writeString(iconId)
            if (memberSettingVO == null) {
                this!!.writeInt(0)
            } else {
                this!!.writeInt(1)
                // The size is written before the elements so the reader can preset its list
                // capacity and knows how many element markers to read.
                writeInt(memberSettingVO!!.size)
                // Elements are visited in list order, which is the order the reader rebuilds them.
                // Only the writes matter here; the list that map produces is not used.
                memberSettingVO!!.map {
                    // Each element gets its own marker, so null entries survive the round trip as
                    // null entries rather than being dropped.
                    if (it == null) {
                        this.writeInt(0)
                    } else {
                        this.writeInt(1)
                        // The element writes into this same parcel, so its fields follow its
                        // marker directly, before the next element's marker.
                        it!!.writeToParcel(this, flags)
                    }
                }
            }
            writeString(whatsApp)
            if (personalStatus == null) {
                this!!.writeInt(0)
            } else {
                this!!.writeInt(1)
                writeInt(personalStatus!!)
            }
            writeString(verifyIconId)
            if (iconVerifyStatus == null) {
                this!!.writeInt(0)
            } else {
                this!!.writeInt(1)
                writeInt(iconVerifyStatus!!)
            }
            writeString(personalStatusCode)
            if (careerVO == null) {
                this!!.writeInt(0)
            } else {
                this!!.writeInt(1)
                // As with the other nested objects, the CareerVo fields are written inline after
                // the marker and read back by CareerVo.CREATOR.
                careerVO!!.writeToParcel(dest, flags)
            }
            if (iconAbnormalStatus == null) {
                this!!.writeInt(0)
            } else {
                this!!.writeInt(1)
                writeInt(iconAbnormalStatus!!)
            }
            writeString(predilection)
            if (remainderCoin == null) {
                this!!.writeInt(0)
            } else {
                this!!.writeInt(1)
                writeInt(remainderCoin!!)
            }
            writeString(qqNo)
            writeString(contactStatus)
            writeString(sourceType)
            writeString(inviteCode)
            if (burnCount == null) {
                this!!.writeInt(0)
            } else {
                this!!.writeInt(1)
                writeInt(burnCount!!)
            }
            writeString(iconPath)
            // These are written without a marker because these two Int properties cannot be null;
            // the reader reads them as plain ints.
            writeInt(albumNumber)
            writeInt(likeNumber)
            // instagram is the last field written. Anything appended after it must also be
            // appended at the end of createFromParcel, just before the constructor call.
            writeString(instagram)
        }
    }
}
