/*
 * Holds one anchor entry that Gson fills from the JSON keys, and writes it to an Android Parcel
 * and reads it back. A nullable Int is written as a flag and then its value, and a String is
 * written through writeString. The CREATOR must read the fields in the same order that
 * writeToParcel writes them: gender, onlineStatus, callStatus, name, anchorUid, iconPath, age.
 * AnchorListResult writes beans one after another with nothing between them, so changing this
 * order breaks reading of the whole list.
 */
package com.telnevik.xunta.model.anchor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnchorListBean(
    /**性别*/
    @SerializedName("gender")
    val gender: Int? = null,

    /**在线状态*/
    @SerializedName("onlineStatus")
    val onlineStatus: Int? = null,

    /**通话状态*/
    @SerializedName("callStatus")
    val callStatus: Int? = null,

    /**姓名*/
    @SerializedName("name")
    val name: String? = null,

    /**id*/
    @SerializedName("anchorUid")
    val anchorUid: Int? = null,

    /**工作照*/
    @SerializedName("iconPath")
    val iconPath: String? = null,

    /**年龄*/
    @SerializedName("age")
    val age: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable ints are written as a presence flag followed by the value
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (gender == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Flag 1 comes before the value even when the value is 0, so a gender of 0 reads back
            // as 0 and not as null.
            out.writeInt(gender)
        }
        if (onlineStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(onlineStatus)
        }
        if (callStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(callStatus)
        }
        // Placed between callStatus and anchorUid; moving this line without moving the matching
        // read in createFromParcel shifts every later field.
        out.writeString(name)
        if (anchorUid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(anchorUid)
        }
        out.writeString(iconPath)
        if (age == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(age)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AnchorListBean> = object : Parcelable.Creator<AnchorListBean> {
            override fun createFromParcel(parcel: Parcel): AnchorListBean {
                // The flag is read first, and the value is read only when the flag is nonzero,
                // which uses up exactly what writeToParcel wrote.
                val gender = if (parcel.readInt() == 0) null else parcel.readInt()
                val onlineStatus = if (parcel.readInt() == 0) null else parcel.readInt()
                val callStatus = if (parcel.readInt() == 0) null else parcel.readInt()
                return AnchorListBean(
                    /**性别*/
                    gender = gender,
                    /**在线状态*/
                    onlineStatus = onlineStatus,
                    /**通话状态*/
                    callStatus = callStatus,
                    /**姓名*/
                    name = parcel.readString(),

                    /**id*/
                    anchorUid = if (parcel.readInt() == 0) null else parcel.readInt(),
                    /**工作照*/
                    iconPath = parcel.readString(),
                    /**年龄*/
                    age = if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<AnchorListBean?> {

                return arrayOfNulls(size)
            }
        }
    }
}
