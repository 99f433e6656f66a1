/*
 * Carries a comment-detail result: a list of RadioCommentDetailDTO entries, a single entry, or
 * both, mapped from JSON keys by Gson and passed between Android components as a Parcelable.
 * writeToParcel flattens the list first and then the single entry. CREATOR reads them back in that
 * same order and hands each element to RadioCommentDetailDTO's own parcel methods, so the writer
 * and the reader must change together.
 */
package com.telnevik.xunta.model.dynamic

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DynamicCommentDetailResult(
    @SerializedName("radioCommentDetailDTOList") val radioCommentDetailDTOList: List<RadioCommentDetailDTO>? = null,
    @SerializedName("radioCommentDetailDTO") val radioCommentDetailDTO: RadioCommentDetailDTO? = null
) : Parcelable {

    // Each nullable value is preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val dtoList = radioCommentDetailDTOList
        if (dtoList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count follows the flag so the reader knows how many DTOs to rebuild; an empty
            // list writes 1 then 0 and comes back as an empty list, not null.
            parcel.writeInt(dtoList.size)
            for (dto in dtoList) {
                dto.writeToParcel(parcel, flags)
            }
        }
        val dto = radioCommentDetailDTO
        if (dto == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dto.writeToParcel(parcel, flags)
        }
    }

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DynamicCommentDetailResult> {
            override fun createFromParcel(parcel: Parcel): DynamicCommentDetailResult {
                val dtoList: ArrayList<RadioCommentDetailDTO>?
                if (parcel.readInt() == 0) {
                    dtoList = null
                } else {
                    val size = parcel.readInt()
                    dtoList = ArrayList(size)
                    for (i in 0 until size) {
                        dtoList.add(RadioCommentDetailDTO.CREATOR.createFromParcel(parcel))
                    }
                }
                val dto = if (parcel.readInt() != 0) RadioCommentDetailDTO.CREATOR.createFromParcel(parcel) else null
                return DynamicCommentDetailResult(dtoList, dto)
            }

            override fun newArray(size: Int): Array<DynamicCommentDetailResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
