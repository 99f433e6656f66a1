/*
 * Carries a payment order response: a nested PayRefVoBean, an integer status and a status code
 * string. Gson decodes it from JSON, and it moves through Parcels by writing and reading the three
 * fields in one matching order.
 */
package com.telnevik.xunta.model.consum

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PayOrderResult(
        @SerializedName("payRefVo")
        val payRefVo: PayRefVoBean? = null,
        @SerializedName("status")
        val status: Int? = -1,
        @SerializedName("statusCode")
        val statusCode: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // payRefVo and status each get a 0/1 flag first. A null payRefVo writes a single 0, and
        // the reader calls PayRefVoBean.CREATOR only after it reads a 1.
        if (payRefVo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            payRefVo!!.writeToParcel(dest, flags)
        }
        if (status == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(status!!)
        }
        writeString(statusCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayOrderResult> = object : Parcelable.Creator<PayOrderResult> {
            override fun createFromParcel(source: Parcel): PayOrderResult = PayOrderResult(
                    source.readInt().takeIf { it != 0 }?.let { PayRefVoBean.CREATOR.createFromParcel(source) },
                    source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                    source.readString()
            )
            override fun newArray(size: Int): Array<PayOrderResult?> = arrayOfNulls(size)
        }
    }
}
