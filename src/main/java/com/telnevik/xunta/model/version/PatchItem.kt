/*
 * Describes one incremental patch: the base version it applies to, where to fetch it, and its md5.
 * Gson reads it, and it is parcelled as three strings.
 */
package com.telnevik.xunta.model.version

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 增量更新补丁: 从 baseVersion 升级用的补丁包地址及校验值。
 */
data class PatchItem(
    @SerializedName("baseVersion")
    var baseVersion: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("md5")
    var md5: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written in the order baseVersion, url, md5, which is the order createFromParcel reads.
        parcel.writeString(baseVersion)
        parcel.writeString(url)
        parcel.writeString(md5)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PatchItem> {
        override fun createFromParcel(parcel: Parcel): PatchItem {
            // The reads are positional, so they must follow writeToParcel; a string written as
            // null comes back as null.
            return PatchItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PatchItem?> {
            return arrayOfNulls(size)
        }
    }
}
