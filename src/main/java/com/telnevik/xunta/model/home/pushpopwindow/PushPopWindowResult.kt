/*
 * Holds one remote pop-up result parsed by Gson through the SerializedName keys and passes it
 * between Android components as a Parcelable; writeToParcel and CREATOR.createFromParcel must
 * agree on the order id, status, popupRemind, popupNonClose, content.
 */
package com.telnevik.xunta.model.home.pushpopwindow

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 远程推送弹窗结果 Model
 *
 * @param content 弹窗的内容
 */
data class PushPopWindowResult(
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("status") val status: Int? = 0,
    @SerializedName("popupRemind") val popupRemind: Int? = 0,
    @SerializedName("popupNonClose") val popupNonClose: Int? = 0,
    @SerializedName("content") val content: String? = ""
) :
    Parcelable {

    /**
     * Each nullable Int is written as a presence flag, then the value only when present, so a null
     * id costs one int (0) while an id of 5 costs two (1, 5).
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        if (popupRemind == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(popupRemind)
        }
        if (popupNonClose == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(popupNonClose)
        }
        // Content goes last and needs no flag because writeString handles null itself.
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PushPopWindowResult> {
        override fun createFromParcel(parcel: Parcel): PushPopWindowResult {
            // Each argument reads the flag and then the value only when the flag is non-zero;
            // Kotlin evaluates arguments left to right, which keeps the reads in write order.
            return PushPopWindowResult(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<PushPopWindowResult?> {
            return arrayOfNulls(size)
        }
    }

}
