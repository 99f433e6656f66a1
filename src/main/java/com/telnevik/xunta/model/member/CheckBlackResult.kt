/*
 * Wraps one optional InfoResult so it can travel in an Android Parcel. The writer's presence flag
 * and the reader's check form a matched pair, and only when the flag is 1 does the parcel go on to
 * InfoResult's own writer and creator.
 */
package com.telnevik.xunta.model.member

import android.os.Parcel
import android.os.Parcelable

data class CheckBlackResult(
    var info: InfoResult? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks whether the nested value is present
        val info = this.info
        if (info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            info.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckBlackResult> {
        /**
         * InfoResult's creator reads from the current parcel position, so its own writer and
         * reader must also stay symmetric for this to work.
         */
        override fun createFromParcel(parcel: Parcel): CheckBlackResult {
            return CheckBlackResult(
                if (parcel.readInt() == 0) null else InfoResult.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CheckBlackResult?> {
            return arrayOfNulls(size)
        }
    }


}
