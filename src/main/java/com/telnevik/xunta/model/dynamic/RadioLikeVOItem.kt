/*
 * Holds one record of member fields, which Gson fills from the JSON keys named in each
 * @SerializedName, and lets it travel between Android components as a Parcelable. writeToParcel
 * writes the fields in declaration order, and CREATOR.createFromParcel reads them back in that
 * same order. Strings go straight in, and each nullable Int gets a 0/1 presence flag. Both methods
 * must stay in step: adding, removing or reordering a field in only one of them shifts every later
 * read.
 */
package com.telnevik.xunta.model.dynamic

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RadioLikeVOItem(
    @SerializedName("memberNo")
    val memberNo: String? = null,
    @SerializedName("gender")
    val gender: Int? = 0,
    @SerializedName("filePath")
    val filePath: String? = null, //头像
    @SerializedName("abnormalStatus")
    val abnormalStatus: Int? = 0,
    @SerializedName("memberName")
    val memberName: String? = null, //昵称
    @SerializedName("isRecharge")
    val isRecharge: Int? = 0,
    @SerializedName("type")
    val type: Int? = 0,
    @SerializedName("memberId")
    val memberId: Int? = 0
) : Parcelable {

    /**
     * The Int fields are nullable and writeInt takes a plain Int, so each one is written after a
     * flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberNo)
        // Example: gender = 2 writes 1 then 2, while gender = null writes only 0, so the reader
        // knows whether to read one more int.
        gender.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(filePath)
        abnormalStatus.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(memberName)
        isRecharge.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        type.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        // memberId is written last, so createFromParcel must also read it last.
        memberId.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }

    /**
     * Returning 0 declares that no file descriptors are in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RadioLikeVOItem> {
            override fun createFromParcel(parcel: Parcel): RadioLikeVOItem {
                // The arguments are positional, so their order must match both the constructor
                // parameters and the write order above.
                return RadioLikeVOItem(
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() })
            }

            // Returns an array of the given size with every slot null.
            override fun newArray(size: Int): Array<RadioLikeVOItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
