/*
 * Holds one dynamic feed entry, filled from JSON through Gson's @SerializedName keys and passed
 * between Android components as a Parcelable. writeToParcel writes every constructor field in
 * declaration order, and CREATOR.createFromParcel reads them back in that same order, feeding them
 * to the constructor by position, so the two must always change together. Nullable numbers,
 * booleans, lists and nested objects are preceded by a flag int (0 for null, 1 otherwise), lists
 * then write their size and each element inline, and strings rely on writeString's own null
 * handling. translateNewItem builds a new instance that shares every list and nested object with
 * the original.
 */
package com.telnevik.xunta.model.dynamic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telnevik.xunta.model.album.FilePath

data class ListItem(
        @SerializedName("likeSize") var likeSize: Int? = 0,
        @SerializedName("gender") val gender: Int = 0,
        @SerializedName("endDate") val endDate: String? = null,
        @SerializedName("imagePath") val imagePath: List<ImagePathItem>? = null,
        @SerializedName("topicRange") val topicRange: Int? = 0,
        @SerializedName("applySize") val applySize: Int? = 0,
        @SerializedName("hasApply") val hasApply: Boolean? = null,
        @SerializedName("targetMemberNo") val targetMemberNo: String? = null,
        @SerializedName("visitorNo") val visitorNo: String? = null,
        @SerializedName("cityId") val cityId: String? = null,
        @SerializedName("type") val type: Int? = 0,
        @SerializedName("online") val online: Int? = 0,
        @SerializedName("countryId") val countryId: String? = null,
        @SerializedName("content") val content: String? = null,
        @SerializedName("verifyStatus") val verifyStatus: Int? = 0,
        @SerializedName("cityName") val cityName: String? = null,
        @SerializedName("city") val city: String? = null,
        @SerializedName("provinceName") val provinceName: String? = null,
        @SerializedName("commentDetailVO") val commentDetailVO: List<CommentDetail>? = null,//评论
        @SerializedName("commentDetailReqParamDTOS") val commentDetailReqParamDTOS: List<DynamicCommentDetailResult>? = null,//点播的评论
        @SerializedName("levelType") val levelType: Int? = 0,
        @SerializedName("hasLike") var hasLike: Boolean = false,
        @SerializedName("id") val id: Int? = 0,
        @SerializedName("isRecharge") val isRecharge: Int? = 0,
        @SerializedName("memberId") val memberId: Int? = 0,
        @SerializedName("createDate") val createDate: Long = 0L,
        @SerializedName("iconId") val iconId: String? = null,
        @SerializedName("topicDate") val topicDate: String? = null,
        @SerializedName("address") val address: String? = null,
        @SerializedName("targetMemberId") val targetMemberId: Int? = 0,
        @SerializedName("hiddenStatus") val hiddenStatus: Int? = 0,
        @SerializedName("status") val status: Int? = 0,
        @SerializedName("radioLikeVO") val radioLikeVO: List<RadioLikeVOItem>? = null,
        @SerializedName("provinceId") val provinceId: String? = null,
        @SerializedName("commentStatus") val commentStatus: Int? = 0,
        @SerializedName("memberNo") val memberNo: String? = null,
        @SerializedName("predilection") val predilection: String? = null,
        @SerializedName("phone") val phone: String? = null,
        @SerializedName("abnormalStatus") val abnormalStatus: Int? = 0,
        @SerializedName("name") val name: String? = null,
        @SerializedName("topic") val topic: Int? = 0,
        @SerializedName("iconPath") val iconPath: String? = null,
        @SerializedName("visitorName") val visitorName: String? = null,
        @SerializedName("applyStatus") val applyStatus: Int? = 0,
        @SerializedName("filePath") val filePath: List<FilePath>? = null,
        @SerializedName("voiceInfoVO") val voiceInfoVO: VoiceInfoVO? = null,
        @SerializedName("radioActionItemSignDetailsBeans") val radioActionItemSignDetailsBeans: RadioActionItemSignDetailsBeans? = null,
        @SerializedName("commentDetailCount") var commentDetailCount: Int = 0,
        var audioPlayState: Boolean = false
) : Parcelable {
    // Passes every constructor argument in order, giving an object equal to this one under data
    // class equals but with a separate reference; list and nested object references are shared, so
    // only the var fields can later diverge between the two.
    fun translateNewItem(): ListItem = ListItem(
            likeSize,
            gender,
            endDate,
            imagePath,
            topicRange,
            applySize,
            hasApply,
            targetMemberNo,
            visitorNo,
            cityId,
            type,
            online,
            countryId,
            content,
            verifyStatus,
            cityName,
            city,
            provinceName,
            commentDetailVO,
            commentDetailReqParamDTOS,
            levelType,
            hasLike,
            id,
            isRecharge,
            memberId,
            createDate,
            iconId,
            topicDate,
            address,
            targetMemberId,
            hiddenStatus,
            status,
            radioLikeVO,
            provinceId,
            commentStatus,
            memberNo,
            predilection,
            phone,
            abnormalStatus,
            name,
            topic,
            iconPath,
            visitorName,
            applyStatus,
            filePath,
            voiceInfoVO,
            radioActionItemSignDetailsBeans,
            commentDetailCount,
            audioPlayState

    )

    // The write order here is the wire format; createFromParcel must read the same types at the
    // same positions, or every following field is misread.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // Flag encoding example: likeSize = 5 writes the ints 1 and 5, while likeSize = null
            // writes only 0.
            if (likeSize == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The !! is needed because likeSize is a var, so Kotlin cannot smart cast it after
                // the null check, unlike the val fields below.
                writeInt(likeSize!!)
            }
            // gender is a non-null Int, so it is written without a flag, and the reader takes a
            // bare readInt at this position.
            writeInt(gender)
            writeString(endDate)
            // List encoding example: two images write 1, 2 and then each item's fields; an empty
            // list writes 1, 0 and is read back as an empty list rather than null.
            if (imagePath == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(imagePath.size)
                imagePath.forEach {
                    // Elements are written with their own writeToParcel rather than
                    // writeParcelable, so no class name goes into the parcel and the reader must
                    // call the matching CREATOR directly.
                    it.writeToParcel(parcel, flags)
                }
            }
            if (topicRange == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(topicRange)
            }
            if (applySize == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(applySize)
            }
            // A nullable Boolean takes two ints: the null flag, then 1 for true or 0 for false.
            if (hasApply == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt((if (hasApply) 1 else 0))
            }
            writeString(targetMemberNo)
            writeString(visitorNo)
            writeString(cityId)
            if (type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(type)
            }
            if (online == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(online)
            }
            writeString(countryId)
            writeString(content)
            if (verifyStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(verifyStatus)
            }
            writeString(cityName)
            writeString(city)
            writeString(provinceName)
            if (commentDetailVO == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(commentDetailVO.size)
                commentDetailVO.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            if (commentDetailReqParamDTOS == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(commentDetailReqParamDTOS.size)
                commentDetailReqParamDTOS.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            if (levelType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(levelType)
            }
            // hasLike is non-null, so it is a single int of 1 or 0 with no flag.
            writeInt((if (hasLike) 1 else 0))
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            if (isRecharge == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(isRecharge)
            }
            if (memberId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(memberId)
            }
            // createDate is the only long field; the reader uses readLong at this position.
            writeLong(createDate)
            writeString(iconId)
            writeString(topicDate)
            writeString(address)
            if (targetMemberId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(targetMemberId)
            }
            if (hiddenStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(hiddenStatus)
            }
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(status)
            }
            if (radioLikeVO == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(radioLikeVO.size)
                radioLikeVO.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            writeString(provinceId)
            if (commentStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(commentStatus)
            }
            writeString(memberNo)
            writeString(predilection)
            writeString(phone)
            if (abnormalStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(abnormalStatus)
            }
            writeString(name)
            if (topic == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(topic)
            }
            writeString(iconPath)
            writeString(visitorName)
            if (applyStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(applyStatus)
            }
            if (filePath == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(filePath.size)
                filePath.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            // Single nested objects follow the same pattern as lists without the size: a flag,
            // then the object's fields inline.
            if (voiceInfoVO == null) {
                writeInt(0)
            } else {
                writeInt(1)
                voiceInfoVO.writeToParcel(parcel, flags)
            }
            if (radioActionItemSignDetailsBeans == null) {
                writeInt(0)
            } else {
                writeInt(1)
                radioActionItemSignDetailsBeans.writeToParcel(parcel, flags)
            }
            // commentDetailCount and audioPlayState are non-null and are written last, with no
            // flags.
            writeInt(commentDetailCount)
            writeInt(if (audioPlayState) 1 else 0)
        }
    }

    // Returns 0 because nothing here is marked as containing file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ListItem> {
            // Kotlin evaluates call arguments left to right, so each readInt in the constructor
            // call below consumes the parcel in the order writeToParcel produced; the pattern if
            // (readInt() == 0) null else readInt() reads the flag and then, only if it is 1, the
            // value.
            override fun createFromParcel(parcel: Parcel): ListItem {
                return parcel.run {
                    // Arguments are positional and map onto the constructor parameters in
                    // declaration order; adding or moving a field means changing the constructor,
                    // translateNewItem, writeToParcel and this call at the same position.
                    ListItem(
                            if (readInt() == 0) null else readInt(), readInt(), readString(), if (readInt() == 0) null
                            else mutableListOf<ImagePathItem>().apply {
                                // repeat(readInt()) reads the size written after the flag and then
                                // builds exactly that many elements; a size of 0 produces an empty
                                // list.
                                repeat(readInt()) {
                                    add(ImagePathItem.CREATOR.createFromParcel(parcel))
                                }
                            }, if (readInt() == 0) null else readInt(), if (readInt() == 0) null else readInt(), if (readInt() == 0) null
                    else if (readInt() == 0) false else true, readString(), readString(), readString(), if (readInt() == 0) null else readInt(), if (readInt() == 0) null else readInt(), readString(), readString(), if (readInt() == 0) null else readInt(), readString(), readString(), readString(), if (readInt() == 0) null else mutableListOf<CommentDetail>().apply {
                        // commentDetailVO is rebuilt from its flag, size and elements exactly as
                        // imagePath was above, using CommentDetail.CREATOR for each entry.
                        repeat(readInt()) {
                            add(CommentDetail.CREATOR.createFromParcel(parcel))
                        }
                    }, if (readInt() == 0) null else mutableListOf<DynamicCommentDetailResult>().apply {
                        // commentDetailReqParamDTOS follows directly after commentDetailVO,
                        // matching the writer's order.
                        repeat(readInt()) {
                            add(DynamicCommentDetailResult.CREATOR.createFromParcel(parcel))
                        }
                    }, if (readInt() == 0) null else readInt(), if (readInt() == 0) false else true, if (readInt() == 0) null else readInt(), if (readInt() == 0) null else readInt(), if (readInt() == 0) null else readInt(), readLong(), readString(), readString(), readString(), if (readInt() == 0) null else readInt(), if (readInt() == 0) null else readInt(), if (readInt() == 0) null else readInt(), if (readInt() == 0) null else mutableListOf<RadioLikeVOItem>().apply {
                        // radioLikeVO comes after the three nullable status ints, in the same
                        // place the writer put it.
                        repeat(readInt()) {
                            add(RadioLikeVOItem.CREATOR.createFromParcel(parcel))
                        }
                    }, readString(), if (readInt() == 0) null else readInt(), readString(), readString(), readString(), if (readInt() == 0) null else readInt(), readString(), if (readInt() == 0) null else readInt(), readString(), readString(), if (readInt() == 0) null else readInt(), if (readInt() == 0) null else mutableListOf<FilePath>().apply {
                        // filePath is the last list; after it come the two flagged nested objects
                        // and the two bare trailing ints.
                        repeat(readInt()) {
                            add(FilePath.CREATOR.createFromParcel(parcel))
                        }
                    }, if (readInt() == 0) null else VoiceInfoVO.CREATOR.createFromParcel(parcel),
                            if (readInt() == 0) null else RadioActionItemSignDetailsBeans.CREATOR.createFromParcel(parcel),
                            readInt(),
                            readInt() != 0
                    )
                }
            }

            // Used by Android when it needs a typed array for a batch of parcelled items; all
            // slots start as null.
            override fun newArray(size: Int): Array<ListItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
