/*
 * Wraps the regions from the JSON regionList key and parcels them as a presence flag, a count,
 * then each Region. Each Region is written by Region.writeToParcel and read back by
 * Region.CREATOR.
 */
package com.telnevik.xunta.model.login.region

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RegionList(

	@SerializedName("regionList")
	val regionList: List<Region>? = null) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Presence flag, then size and each element
		if (regionList == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(regionList.size)
			for (region in regionList) {
				region.writeToParcel(parcel, flags)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<RegionList> {
		override fun createFromParcel(parcel: Parcel): RegionList {
			// A flag of 0 restores null; otherwise that many regions are read, so a list with zero
			// items comes back empty rather than null.
			val regionList = if (parcel.readInt() == 0) {
				null
			} else {
				val size = parcel.readInt()
				val list = ArrayList<Region>(size)
				var i = 0
				while (i != size) {
					list.add(Region.CREATOR.createFromParcel(parcel))
					i++
				}
				list
			}
			return RegionList(regionList)
		}

		override fun newArray(size: Int): Array<RegionList?> {
			return arrayOfNulls(size)
		}
	}
}
