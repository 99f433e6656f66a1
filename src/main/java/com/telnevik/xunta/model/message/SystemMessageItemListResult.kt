/*
 * Wraps a Gson-parsed page of ListItem entries with its PageInfo and an end marker, and parcels
 * it. A presence flag comes before every field. Nested objects are written by their own
 * writeToParcel and read back by their CREATOR, so both sides must agree on order.
 */
package com.telnevik.xunta.model.message

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SystemMessageItemListResult(

	@field:SerializedName("pageInfo")
	val pageInfo: PageInfo? = null,

	@field:SerializedName("list")
	val list: List<ListItem>? = null,

	@field:SerializedName("end")
	val end: Boolean? = null
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<SystemMessageItemListResult> {
			override fun createFromParcel(parcel: Parcel): SystemMessageItemListResult {
				return SystemMessageItemListResult(
						pageInfo = if (parcel.readInt() == 0) null else PageInfo.CREATOR.createFromParcel(parcel),
						list = if (parcel.readInt() == 0) null else arrayListOf<ListItem>().apply { repeat(parcel.readInt()) { add(ListItem.CREATOR.createFromParcel(parcel))} },
						end = if (parcel.readInt() == 0) null else parcel.readInt() != 0
				)
			}

			override fun newArray(size: Int): Array<SystemMessageItemListResult?> = arrayOfNulls(size)

		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (pageInfo == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			pageInfo.writeToParcel(parcel, flags)
		}
		if (list == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The list is written as a flag, a count and then each item, so two items give 1, 2,
			// item, item; the reader loops count times.
			parcel.writeInt(list.size)
			list.forEach { it.writeToParcel(parcel, flags) }
		}
		if (end == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// end is stored as an int, and any nonzero value is read back as true.
			parcel.writeInt(if (end) 1 else 0)
		}
	}
}
