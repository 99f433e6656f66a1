/*
 * Carries a member's editable base info (name, extended info, a settings list and five contact
 * handles) through Android parcels. CREATOR passes each parcel to the secondary constructor. That
 * constructor must read fields in exactly the order writeToParcel writes them, so a new field has
 * to go at the same position in both.
 */
package com.telnevik.xunta.model.member

import android.os.Parcel
import android.os.Parcelable

data class UpdateMemberBaseInfo(
    var name: String? = null,
    var memberExtendVO: MemberExtendVO? = null,
    var memberSettingVO: List<MemberSettingVOItem>? = null,
    var whatsApp: String? = null,
    var line: String? = null,
    var telegram: String? = null,
    var facebook: String? = null,
    var instagram: String? = null
) : Parcelable {
    /**
     * Reads consume the parcel in sequence. The settings list comes back as flag, then count, then
     * items: flag 1 with count 2 yields a two-item list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else MemberExtendVO.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { MemberSettingVOItem.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        val extendVO = memberExtendVO
        if (extendVO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extendVO.writeToParcel(parcel, flags)
        }
        val settings = memberSettingVO
        if (settings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count sits between the flag and the items so the reader knows how many
            // MemberSettingVOItem entries to create.
            parcel.writeInt(settings.size)
            for (item in settings) {
                item.writeToParcel(parcel, flags)
            }
        }
        // Parcel.writeString accepts null, so these contact strings need no separate presence
        // flag.
        parcel.writeString(whatsApp)
        parcel.writeString(line)
        parcel.writeString(telegram)
        parcel.writeString(facebook)
        parcel.writeString(instagram)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateMemberBaseInfo> {
        override fun createFromParcel(parcel: Parcel): UpdateMemberBaseInfo {
            return UpdateMemberBaseInfo(parcel)
        }

        override fun newArray(size: Int): Array<UpdateMemberBaseInfo?> {
            return arrayOfNulls(size)
        }
    }
}
