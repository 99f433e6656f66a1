/*
 * Carries one invited member's details and converts them to and from an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the seven fields in the same order, since
 * a Parcel holds no field names and any mismatch shifts every later read.
 */
package com.telnevik.xunta.model.invite

import android.os.Parcel
import android.os.Parcelable

/**
 * 被邀请的成员
 */
data class InvitedMemberDetail(
	var name: String? = null,
	var buyVip: Int? = 0,
	var inviteDate: Long? = 0L,
	var memberNo: String? = null,
	var memberIcon: String? = null,
	var divide: String? = null,
	var gender: Int? = 1,
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(name)
		// Nullable numbers use a presence flag: null writes only 0, while buyVip = 3 writes 1 then
		// 3, matching the readInt check in createFromParcel.
		if (buyVip == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(buyVip!!)
		}
		if (inviteDate == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeLong(inviteDate!!)
		}
		parcel.writeString(memberNo)
		parcel.writeString(memberIcon)
		parcel.writeString(divide)
		if (gender == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(gender!!)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<InvitedMemberDetail> {
		override fun createFromParcel(parcel: Parcel): InvitedMemberDetail {
			// Nullable numbers are preceded by a presence flag
			return InvitedMemberDetail(
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readLong(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<InvitedMemberDetail?> {
			return arrayOfNulls(size)
		}
	}

}
