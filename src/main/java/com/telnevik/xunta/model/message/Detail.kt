/*
 * Holds one message detail parsed by Gson (two path strings, a status, a read flag and an
 * attachment id) and parcels it field by field. writeToParcel and CREATOR.createFromParcel must
 * walk the fields in the same order, because a Parcel holds no field names.
 */
package com.telnevik.xunta.model.message

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Detail(

	@field:SerializedName("squareOriginPath")
	val squareOriginPath: String? = null,

	@field:SerializedName("abnormalStatus")
	val abnormalStatus: Int? = null,

	@field:SerializedName("isRead")
	val isRead: Int? = null,

	@field:SerializedName("attachId")
	val attachId: Int? = null,

	@field:SerializedName("squareBlurPath")
	val squareBlurPath: String? = null
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<Detail> {
			override fun createFromParcel(parcel: Parcel): Detail {
				return Detail(
						squareOriginPath = parcel.readString(),
						abnormalStatus = if (parcel.readInt() == 0) null else parcel.readInt(),
						isRead = if (parcel.readInt() == 0) null else parcel.readInt(),
						attachId = if (parcel.readInt() == 0) null else parcel.readInt(),
						squareBlurPath = parcel.readString()
				)
			}

			override fun newArray(size: Int): Array<Detail?> = arrayOfNulls(size)

		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Strings go through writeString, which also carries null, so they need no presence flag.
		parcel.writeString(squareOriginPath)
		// Each nullable Int is written as a flag and then a value: attachId 7 writes 1, 7, and
		// null writes only 0.
		if (abnormalStatus == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(abnormalStatus)
		}
		if (isRead == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(isRead)
		}
		if (attachId == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(attachId)
		}
		parcel.writeString(squareBlurPath)
	}
}
