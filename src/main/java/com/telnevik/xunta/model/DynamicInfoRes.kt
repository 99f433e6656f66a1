/*
 * Holds one record of member details, text, counters, timestamps and attached media and comment
 * lists, and makes it Parcelable so it can be passed through an Android Parcel. writeToParcel
 * writes every field in a fixed order, and CREATOR.createFromParcel reads them back positionally
 * in that same order, so any field added, removed or reordered must change both sides together.
 * translateNewItem builds a second instance carrying the same values.
 */
package com.telnevik.xunta.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The var properties (content, commentStatus, counters, hasLike, audioPlayState, hasTranslate) can
 * be changed after construction. The parcel reader passes all arguments positionally, so the order
 * of this parameter list is part of the parcel format.
 */
data class DynamicInfoRes(val id: Int?, val memberId: Int?, val memberNo: String?, val gender: Int?, val name: String?,
                          val levelType: Int?, val isRecharge: Int?, val iconPath: String?, val iconAbnormalStatus: Int?, val verifyStatus: Int?,
                          val cityId: String?, val cityName: String?, var content: String?, var commentStatus: Int?, val hiddenStatus: Int?,
                          var likeCount: Int = 0, var commentCount: Int = 0, var hasLike: Boolean = false,
                          val createDate: Long?, val verifyDate: Long?, val sortDate: Long?,
                          val images: List<FileRes>?,
                          val videos: List<FileRes>?,
                          val voices: List<VoiceRes>?,
                          val likeInfos: ArrayList<LikeRes>?,
                          val commentInfos: List<ComentInfoRes>?,
                          val commentInfoNoHierarchies: List<CommentRes?>?,
                          var audioPlayState: Boolean = false,
                          var hasTranslate: Boolean = false
) : Parcelable {

    /**
     * Each nullable Int or Long is written as a presence flag, either 0 alone or 1 followed by the
     * value. For example, id = null writes just 0, while id = 5 writes 1 then 5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (memberId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(memberId)
        }
        // Strings need no flag, because Parcel.writeString accepts null and readString returns it.
        parcel.writeString(memberNo)
        if (gender == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(gender)
        }
        parcel.writeString(name)
        if (levelType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(levelType)
        }
        if (isRecharge == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(isRecharge)
        }
        parcel.writeString(iconPath)
        if (iconAbnormalStatus == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(iconAbnormalStatus)
        }

        if (verifyStatus == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(verifyStatus)
        }

        parcel.writeString(cityId)
        parcel.writeString(cityName)
        parcel.writeString(content)

        if (commentStatus == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // commentStatus is a var, so Kotlin cannot smart-cast it after the null check, hence
            // the !!.
            parcel.writeInt(commentStatus!!)
        }

        if (hiddenStatus == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(hiddenStatus)
        }

        // These three are non-nullable, so they are written without a flag and read back directly.
        parcel.writeInt(likeCount)
        parcel.writeInt(commentCount)
        parcel.writeInt(if (hasLike) 1 else 0)

        // The Long timestamps follow the same flag scheme, with writeLong for the value.
        if (createDate == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(createDate)
        }

        if (verifyDate == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(verifyDate)
        }

        if (sortDate == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(sortDate)
        }

        // A list is written as flag 1, then its size, then each element through its own
        // writeToParcel. An empty list writes 1, 0, which is how the reader tells it apart from
        // null. Two images write 1, 2, then both elements.
        if (images == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            images.forEach { it.writeToParcel(parcel, flags) }
        }

        if (videos == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(videos.size)
            videos.forEach { it.writeToParcel(parcel, flags) }
        }

        if (voices == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(voices.size)
            voices.forEach { it.writeToParcel(parcel, flags) }
        }
        if (likeInfos == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(likeInfos.size)
            likeInfos.forEach { it.writeToParcel(parcel, flags) }
        }

        if (commentInfos == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(commentInfos.size)
            commentInfos.forEach { it.writeToParcel(parcel, flags) }
        }

        if (commentInfoNoHierarchies == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(commentInfoNoHierarchies.size)
            // Elements here may be null, so writeParcelable is used, which also records the
            // element class; the reader must match with readParcelable.
            commentInfoNoHierarchies.forEach { parcel.writeParcelable(it, flags) }
        }

        // Booleans are stored as 1 or 0 and read back as "not zero".
        parcel.writeInt(if (audioPlayState) 1 else 0)
        parcel.writeInt(if (hasTranslate) 1 else 0)
    }

    /**
     * Returns a new instance with the same field values. The list references are passed as they
     * are, so both instances share the same list objects, while changes to the new instance's var
     * fields do not touch this one.
     */
    fun translateNewItem() = DynamicInfoRes(this.id, this.memberId, this.memberNo, this.gender, this.name, this.levelType, this.isRecharge, this.iconPath,
            this.iconAbnormalStatus, this.verifyStatus, this.cityId, this.cityName, this.content, this.commentStatus, this.hiddenStatus,
            this.likeCount, this.commentCount, this.hasLike, this.createDate, this.verifyDate, this.sortDate, this.images,
            this.videos, this.voices, this.likeInfos,
            this.commentInfos, this.commentInfoNoHierarchies,
            this.audioPlayState, this.hasTranslate
    )

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<DynamicInfoRes> {
        /**
         * Kotlin evaluates arguments left to right, so every readInt flag is consumed before its
         * value, in the same order writeToParcel wrote them. A flag of 0 yields null and skips the
         * value read.
         */
        override fun createFromParcel(parcel: Parcel): DynamicInfoRes {
            return DynamicInfoRes(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else mutableListOf<FileRes>().apply {
                        // The size follows the flag, and then exactly that many elements are
                        // decoded.
                        val size = parcel.readInt()
                        repeat(size) { add(FileRes.CREATOR.createFromParcel(parcel)) }
                    },

                    if (parcel.readInt() == 0) null else mutableListOf<FileRes>().apply {
                        val size = parcel.readInt()
                        repeat(size) { add(FileRes.CREATOR.createFromParcel(parcel)) }
                    },

                    if (parcel.readInt() == 0) null else mutableListOf<VoiceRes>().apply {
                        val size = parcel.readInt()
                        repeat(size) { add(VoiceRes.CREATOR.createFromParcel(parcel)) }
                    },

                    if (parcel.readInt() == 0) null else arrayListOf<LikeRes>().apply {
                        val size = parcel.readInt()
                        repeat(size) { add(LikeRes.CREATOR.createFromParcel(parcel)) }
                    },

                    if (parcel.readInt() == 0) null
                    else mutableListOf<ComentInfoRes>().apply {
                        val size = parcel.readInt()
                        repeat(size) { add(ComentInfoRes.CREATOR.createFromParcel(parcel)) }
                    },

                    if (parcel.readInt() == 0) null else mutableListOf<CommentRes?>().apply {
                        val size = parcel.readInt()
                        // The class loader lets readParcelable resolve the element class name that
                        // writeParcelable stored.
                        repeat(size) { add(parcel.readParcelable(DynamicInfoRes::class.java.classLoader)) }
                    },

                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )
        }

        /**
         * Required by Parcelable.Creator for building typed arrays, with every slot starting as
         * null.
         */
        override fun newArray(size: Int): Array<DynamicInfoRes?> {
            return arrayOfNulls(size)
        }
    }
}
