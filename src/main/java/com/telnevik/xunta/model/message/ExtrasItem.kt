/*
 * Holds a member number and a message type string from JSON, and parcels both strings in
 * declaration order.
 */
package com.telnevik.xunta.model.message

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExtrasItem(

	@field:SerializedName("memberNo")
	val memberNo: String? = null,

	@field:SerializedName("messageType")
	val messageType: String? = null
): Parcelable {
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ExtrasItem> {
			override fun createFromParcel(parcel: Parcel): ExtrasItem {
				return ExtrasItem(
						memberNo = parcel.readString(),
						messageType = parcel.readString()
				)
			}

			override fun newArray(size: Int): Array<ExtrasItem?> = arrayOfNulls(size)

		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// createFromParcel reads memberNo and then messageType, so swapping these two writes would
		// swap the fields on the receiving side.
		parcel.writeString(memberNo)
		parcel.writeString(messageType)
	}
}
