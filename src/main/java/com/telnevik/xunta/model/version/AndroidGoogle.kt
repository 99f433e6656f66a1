/*
 * Mirrors Android field for field, with the same JSON keys and the same parcel layout, so both
 * read the same JSON shape. Only the Parcelable type differs, and each class has its own CREATOR.
 */
package com.telnevik.xunta.model.version

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AndroidGoogle(
    @SerializedName("force_login_version")
    var forceLoginVersion: String?=null,
    @SerializedName("is_force")
    var isForce: Boolean?=null,
    @SerializedName("force_version")
    var forceVersion: String?=null,
    @SerializedName("version")
    var version: String?=null,
    @SerializedName("url")
    var url: String?=null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {}

    /**
     * Strings go through writeString, which accepts null, so only isForce needs its own flag. For
     * isForce = false the parcel holds the ints 1 then 0 between forceLoginVersion and
     * forceVersion.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(forceLoginVersion)
        // Presence flag (0 = null) followed by the boolean as 0/1
        val isForce = isForce
        if (isForce == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isForce) 1 else 0)
        }
        parcel.writeString(forceVersion)
        parcel.writeString(version)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AndroidGoogle> {
        override fun createFromParcel(parcel: Parcel): AndroidGoogle {
            return AndroidGoogle(parcel)
        }

        override fun newArray(size: Int): Array<AndroidGoogle?> {
            return arrayOfNulls(size)
        }
    }
}
