/*
 * Wraps one page of invited members with its paging info and converts it to and from an Android
 * Parcel. Each nested object is written through its own writeToParcel and read back through its
 * own CREATOR, so this layout depends on PageInfo and InvitedMemberDetail reading exactly what
 * they write.
 */
package com.telnevik.xunta.model.invite

import android.os.Parcel
import android.os.Parcelable
import com.telnevik.xunta.model.dynamic.PageInfo

/**
 * 被邀请成员的返回值
 */
data class InvitedMemberResult(
	var pageInfo: PageInfo? = null,
	var list: List<InvitedMemberDetail?>? = null,
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (pageInfo == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			pageInfo!!.writeToParcel(parcel, flags)
		}
		if (list == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The count goes before the items so the reader knows how many to read; for example,
			// the list [a, null] writes 1, 2, 1, then a's fields, then 0.
			parcel.writeInt(list!!.size)
			for (i in list!!) {
				if (i == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					i.writeToParcel(parcel, flags)
				}
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<InvitedMemberResult> {
		override fun createFromParcel(parcel: Parcel): InvitedMemberResult {
			val pageInfo = if (parcel.readInt() == 0) null else PageInfo.CREATOR.createFromParcel(parcel)
			var list: ArrayList<InvitedMemberDetail?>? = null
			// The list and each of its items are preceded by a presence flag
			if (parcel.readInt() != 0) {
				val size = parcel.readInt()
				list = ArrayList(size)
				for (i in 0 until size) {
					list.add(if (parcel.readInt() == 0) null else InvitedMemberDetail.CREATOR.createFromParcel(parcel))
				}
			}
			return InvitedMemberResult(pageInfo, list)
		}

		override fun newArray(size: Int): Array<InvitedMemberResult?> {
			return arrayOfNulls(size)
		}
	}

}
