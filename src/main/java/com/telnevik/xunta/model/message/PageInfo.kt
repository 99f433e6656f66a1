/*
 * Holds four nullable paging counters parsed by Gson and parcels each one as a presence flag plus
 * a value. createFromParcel reads the four flag-value pairs in the same order that writeToParcel
 * writes them.
 */
package com.telnevik.xunta.model.message

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PageInfo(

	@field:SerializedName("totalItem")
	val totalItem: Int? = null,

	@field:SerializedName("pageNo")
	val pageNo: Int? = null,

	@field:SerializedName("totalPage")
	val totalPage: Int? = null,

	@field:SerializedName("pageSize")
	val pageSize: Int? = null
): Parcelable {
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<PageInfo> {
			override fun createFromParcel(parcel: Parcel): PageInfo {
				// Kotlin evaluates these named arguments in the order written, so each flag read
				// is followed at once by the read of its value.
				return PageInfo(
						totalItem = if (parcel.readInt() == 0) null else parcel.readInt(),
						pageNo = if (parcel.readInt() == 0) null else parcel.readInt(),
						totalPage = if (parcel.readInt() == 0) null else parcel.readInt(),
						pageSize = if (parcel.readInt() == 0) null else parcel.readInt()
				)
			}

			override fun newArray(size: Int): Array<PageInfo?> = arrayOfNulls(size)

		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// With totalItem 40 and the other three fields null, the parcel holds 1, 40, 0, 0, 0.
		if (totalItem == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(totalItem)
		}
		if (pageNo == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(pageNo)
		}
		if (totalPage == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(totalPage)
		}
		if (pageSize == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(pageSize)
		}
	}
}
