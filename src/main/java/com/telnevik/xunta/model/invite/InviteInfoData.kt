/*
 * Wraps one InviteInfo for parceling. It writes no header of its own and delegates to
 * InviteInfo.writeToParcel, so createFromParcel reads the same bytes straight back through
 * InviteInfo.CREATOR.
 */
package com.telnevik.xunta.model.invite

import android.os.Parcel
import android.os.Parcelable

/** 邀请信息 */
data class InviteInfoData(var inviteInfo: InviteInfo) : Parcelable {

    companion object CREATOR: Parcelable.Creator<InviteInfoData> {
        override fun createFromParcel(`in`: Parcel): InviteInfoData = InviteInfoData(InviteInfo.CREATOR.createFromParcel(`in`))

        override fun newArray(size: Int): Array<InviteInfoData?> = arrayOfNulls(size)

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = inviteInfo.writeToParcel(dest, flags)


}
