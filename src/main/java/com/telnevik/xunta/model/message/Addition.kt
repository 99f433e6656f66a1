/*
 * Maps the "status" JSON key to a nullable Int through Gson, and parcels it as a presence flag
 * followed by the value.
 */
package com.telnevik.xunta.model.message

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Addition(

	@field:SerializedName("status")
	val status: Int? = null
): Parcelable {
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<Addition> {
			override fun createFromParcel(parcel: Parcel): Addition {
				return Addition(
						status = if (parcel.readInt() == 0) null else parcel.readInt()
				)
			}

			override fun newArray(size: Int): Array<Addition?> = arrayOfNulls(size)

		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A null status writes only 0, while status 5 writes 1 then 5; createFromParcel reads
		// these back in that order.
		if (status == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(status)
		}
	}
}
