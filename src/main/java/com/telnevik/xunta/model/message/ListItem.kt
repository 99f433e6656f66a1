/*
 * Holds one entry of a message list and passes it between components as a Parcelable. The ten
 * strings are written first, in constructor order. Then come the nullable senderGender, viewed and
 * createDate, each preceded by a presence int. CREATOR reads the same sequence back with named
 * arguments.
 */
package com.telnevik.xunta.model.message

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 消息列表项 (系统 / 动态 / 钱包消息); id 用作分页游标。extras 为 JSON 字符串 (见 ExtrasItem), bizId 为业务 id (如动态 id)。
 */
data class ListItem(

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("bizId")
	val bizId: String? = null,

	@field:SerializedName("moduleCode")
	val moduleCode: String? = null,

	@field:SerializedName("messageType")
	val messageType: String? = null,

	@field:SerializedName("content")
	val content: String? = null,

	@field:SerializedName("contentParam")
	val contentParam: String? = null,

	@field:SerializedName("extras")
	val extras: String? = null,

	@field:SerializedName("senderNo")
	val senderNo: String? = null,

	@field:SerializedName("senderName")
	val senderName: String? = null,

	@field:SerializedName("senderIcon")
	val senderIcon: String? = null,

	@field:SerializedName("senderGender")
	val senderGender: Int? = null,

	@field:SerializedName("viewed")
	val viewed: Int? = null,

	@field:SerializedName("createDate")
	val createDate: Long? = null
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ListItem> {
			override fun createFromParcel(parcel: Parcel): ListItem {
				// Named arguments are evaluated in source order, so these reads must stay in the
				// same order as the writes in writeToParcel.
				return ListItem(
						id = parcel.readString(),
						bizId = parcel.readString(),
						moduleCode = parcel.readString(),
						messageType = parcel.readString(),
						content = parcel.readString(),
						contentParam = parcel.readString(),
						extras = parcel.readString(),
						senderNo = parcel.readString(),
						senderName = parcel.readString(),
						senderIcon = parcel.readString(),
						senderGender = if (parcel.readInt() == 0) null else parcel.readInt(),
						viewed = if (parcel.readInt() == 0) null else parcel.readInt(),
						createDate = if (parcel.readInt() == 0) null else parcel.readLong()
				)
			}

			// Returns a null-filled array of the requested length, as Parcelable.Creator requires.
			override fun newArray(size: Int): Array<ListItem?> = arrayOfNulls(size)

		}
	}

	/**
	 * 0 signals that the parcel carries no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Writes the ten strings directly, since writeString records null on its own.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(bizId)
		parcel.writeString(moduleCode)
		parcel.writeString(messageType)
		parcel.writeString(content)
		parcel.writeString(contentParam)
		parcel.writeString(extras)
		parcel.writeString(senderNo)
		parcel.writeString(senderName)
		parcel.writeString(senderIcon)
		// Nullable numbers carry a presence flag (0 = null) before the value.
		if (senderGender == null) parcel.writeInt(0) else {
			// For a senderGender of 2 the parcel gets 1, 2; for null it gets just 0, and the
			// reader then moves straight on to viewed.
			parcel.writeInt(1)
			parcel.writeInt(senderGender)
		}
		if (viewed == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(viewed)
		}
		// createDate is a Long, so after the flag it takes writeLong and must be read with
		// readLong; the two widths are not interchangeable.
		if (createDate == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeLong(createDate)
		}
	}
}
