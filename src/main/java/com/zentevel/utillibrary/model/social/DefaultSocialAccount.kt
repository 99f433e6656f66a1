/*
 * Holds one social account entry with two visibility switches and a selection flag. It implements
 * Parcelable by hand so it can be passed in Intents or Bundles. writeToParcel and CREATOR must
 * stay in step: both handle fields in the same order.
 */
package com.zentevel.utillibrary.model.social

import android.os.Parcel
import android.os.Parcelable

data class DefaultSocialAccount(
    var platform: String? = null,
    var account: String? = "",
    var lockState: Boolean = false, //账号总开关
    var showSocial: Boolean = true, //具体账号开关
    var selected: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.platform)
        out.writeString(this.account)
        // Booleans are written as 1 or 0. Reading treats any nonzero int as true.
        out.writeInt(if (lockState) 1 else 0)
        out.writeInt(if (showSocial) 1 else 0)
        out.writeInt(if (selected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultSocialAccount> =
            object : Parcelable.Creator<DefaultSocialAccount> {

                override fun createFromParcel(parcel: Parcel): DefaultSocialAccount {
                    // Arguments are read in constructor order, which must match the write order in
                    // writeToParcel, so adding a field means changing both methods.
                    return DefaultSocialAccount(parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<DefaultSocialAccount?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
