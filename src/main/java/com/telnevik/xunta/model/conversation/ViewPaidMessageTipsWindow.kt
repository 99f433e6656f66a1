/*
 * Holds the single int unlockViewChatMsg, named by the JSON key of the same name, and passes it
 * through a Parcel as one int.
 */
package com.telnevik.xunta.model.conversation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @Description:查看付费消息提示弹窗
 */
data class ViewPaidMessageTipsWindow(
    @SerializedName("unlockViewChatMsg")
    var unlockViewChatMsg: Int = 0,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This int is the whole parcel form, so any new field must be written here and read in the
        // constructor at the same position.
        parcel.writeInt(unlockViewChatMsg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ViewPaidMessageTipsWindow> {
        override fun createFromParcel(parcel: Parcel): ViewPaidMessageTipsWindow {
            return ViewPaidMessageTipsWindow(parcel)
        }

        override fun newArray(size: Int): Array<ViewPaidMessageTipsWindow?> {
            return arrayOfNulls(size)
        }
    }
}
