/*
 * Carries a level record whose fields are filled from JSON by Gson under the keys no, num and
 * name, and can also be written to and rebuilt from a Parcel. writeString and readString carry
 * null strings directly, but the nullable Int needs its own presence flag. The read order in
 * CREATOR must mirror the write order exactly.
 */
package com.telnevik.xunta.model.setting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PrivilegeEntity(
    // 等级标示符
    @SerializedName("no")
    val no: String? = null,
    // 等级数值
    @SerializedName("num")
    val num: Int? = null,
    // 等级名称
    @SerializedName("name")
    val name: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(no)
        // presence flag followed by the value, or a single 0 for null
        if (num == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The smart cast to Int is allowed because num is a val declared in this class.
            parcel.writeInt(num)
        }
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivilegeEntity> = object : Parcelable.Creator<PrivilegeEntity> {
            override fun createFromParcel(parcel: Parcel): PrivilegeEntity {
                return PrivilegeEntity(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PrivilegeEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
