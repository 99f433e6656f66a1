/*
 * Wraps a single nullable invitation status string so it can be passed between Android components
 * as a Parcelable.
 */
package com.telnevik.xunta.model.anchor

import android.os.Parcel
import android.os.Parcelable

data class AnchorInvitationStatus(
    var invitationStatus: String? = null,
) : Parcelable {
    /**
     * The one string is written and read back alone, so no ordering or null flag is needed, since
     * writeString records null itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(invitationStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnchorInvitationStatus> {
        override fun createFromParcel(parcel: Parcel): AnchorInvitationStatus {
            return AnchorInvitationStatus(
                invitationStatus = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<AnchorInvitationStatus?> {
            return arrayOfNulls(size)
        }
    }
}
