/*
 * App Store version info with the same JSON keys and Parcel layout as Ios, filled by Gson and
 * passed as a Parcelable. The writer and the Parcel constructor share one field order
 * (forceLoginVersion, isForce, forceVersion, version, url), so a change in one must be made in the
 * other.
 */
package com.telnevik.xunta.model.version

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IosAppStore(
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
    /**
     * When reading isForce, a presence int of 0 gives null with no second read; any other presence
     * int is followed by the value, so 1 then 1 reads back true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {}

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

    companion object CREATOR : Parcelable.Creator<IosAppStore> {
        override fun createFromParcel(parcel: Parcel): IosAppStore {
            return IosAppStore(parcel)
        }

        override fun newArray(size: Int): Array<IosAppStore?> {
            return arrayOfNulls(size)
        }
    }
}
