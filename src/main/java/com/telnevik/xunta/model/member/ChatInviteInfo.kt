/*
 * Holds an invite's icon path, name and member number. Gson reads them under keys that match the
 * property names, and they are parcelled as three strings.
 */
package com.telnevik.xunta.model.member

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChatInviteInfo(@SerializedName("iconPath")
                          var iconPath: String? = null,
                          @SerializedName("name")
                          var name: String? = null,
                          @SerializedName("memberNo")
                          var memberNo: String? = null) : Parcelable {
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Writes in the order iconPath, name, memberNo, which matches the private constructor's reads.
     * Nulls survive because writeString records them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconPath)
        parcel.writeString(name)
        parcel.writeString(memberNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatInviteInfo> {
            override fun createFromParcel(parcel: Parcel): ChatInviteInfo {
                return ChatInviteInfo(parcel)
            }

            // Returns an array of nulls for the framework to fill when it unparcels arrays.
            override fun newArray(size: Int): Array<ChatInviteInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
