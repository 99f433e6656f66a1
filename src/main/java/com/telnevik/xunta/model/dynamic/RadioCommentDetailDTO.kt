/*
 * Holds one radio comment record, filled by Gson from the JSON keys named in each SerializedName,
 * and moves it between Android components as a Parcelable. The parcel is a flat, ordered stream,
 * so writeToParcel and CREATOR.createFromParcel must walk the same thirteen fields in the same
 * order. Each nullable number takes two slots (flag, then value) and each string takes one.
 * Adding, removing or reordering a property needs matching edits in both methods, or every later
 * read picks up the wrong slot.
 */
package com.telnevik.xunta.model.dynamic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a missing JSON key just stays null. The parameter order here
 * is also the positional order createFromParcel relies on.
 */
data class RadioCommentDetailDTO(
    @SerializedName("senderId")
    val senderId: Int? = null,
    @SerializedName("senderName")
    val senderName: String? = null,
    @SerializedName("targetName")
    val targetName: String? = null,

    @SerializedName("senderNo")
    val senderNo: String? = null,
    @SerializedName("targetId")
    val targetId: Int? = null,
    @SerializedName("radioId")
    val radioId: Int? = null,
    @SerializedName("targetNo")
    val targetNo: String? = null,
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("status")
    val status: Int? = null,

    @SerializedName("radioCommentDetailId")
    val radioCommentDetailId: Int? = null,
    @SerializedName("senderGender")
    val senderGender: Int? = null,
    @SerializedName("senderIcon")
    val senderIcon: String? = null
) : Parcelable {

    // Nullable numbers are written as a presence flag (0 = null, 1 = present) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (senderId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(senderId)
        }
        // Strings need no presence flag because Parcel.writeString stores null itself and
        // readString returns it as null.
        parcel.writeString(senderName)
        parcel.writeString(targetName)

        parcel.writeString(senderNo)
        if (targetId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(targetId)
        }
        if (radioId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(radioId)
        }
        parcel.writeString(targetNo)
        // id is the only Long, so it is written with writeLong and read with readLong. An Int
        // write here would shift every later read.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(content)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }

        if (radioCommentDetailId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(radioCommentDetailId)
        }
        if (senderGender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(senderGender)
        }
        parcel.writeString(senderIcon)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RadioCommentDetailDTO> {
        override fun createFromParcel(parcel: Parcel): RadioCommentDetailDTO {
            // Kotlin evaluates arguments left to right, so each flag read comes right before its
            // value read. For example, a null senderId consumes only the int 0 and skips the
            // value, and the next read is senderName.
            return RadioCommentDetailDTO(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        /**
         * The framework uses this to size arrays of this type, which it fills entry by entry.
         */
        override fun newArray(size: Int): Array<RadioCommentDetailDTO?> {
            return arrayOfNulls(size)
        }
    }
}
