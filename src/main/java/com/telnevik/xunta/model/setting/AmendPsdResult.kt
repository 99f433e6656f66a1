/*
 * Holds expireDate, token, status and expire, parsed by Gson from the matching JSON keys and
 * passed between components as a Parcelable. Each nullable number is written as a 0 or 1 presence
 * marker followed by the value, while token goes straight through writeString, which carries null
 * itself.
 */
package com.telnevik.xunta.model.setting

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AmendPsdResult(
    @SerializedName("expireDate")
    val expireDate: Long? = null,
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("expire")
    val expire: Long? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (expireDate == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(expireDate)
        }
        parcel.writeString(token)
        if (status == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        if (expire == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(expire)
        }
    }

    companion object CREATOR : Parcelable.Creator<AmendPsdResult> {
        /**
         * Reads in write order: marker and long, string, marker and int, marker and long; for
         * example, a parcel holding 0, token, 1, 2, 0 yields a null expireDate, a status of 2 and
         * a null expire.
         */
        override fun createFromParcel(parcel: Parcel): AmendPsdResult {
            return AmendPsdResult(
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readLong() }
            )
        }

        override fun newArray(size: Int): Array<AmendPsdResult?> {
            return arrayOfNulls(size)
        }
    }

}
