/*
 * Passes the payment references returned for an order between components as a Parcelable made of
 * three nullable strings.
 */
package com.telnevik.xunta.model.consum

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 下单返回的支付参数: 平台订单号、商品编号 (Google SKU) 和支付流水号。
 */
data class PayRefVoBean(
        @SerializedName("orderId")
        val orderId: String? = null,
        @SerializedName("creditNo")
        val creditNo: String? = null,
        @SerializedName("payTransactionsId")
        val payTransactionsId: String? = null
) : Parcelable {
    override fun describeContents() = 0

    // The order is orderId, creditNo, payTransactionsId, and createFromParcel reads in that sequence.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orderId)
        writeString(creditNo)
        writeString(payTransactionsId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayRefVoBean> = object : Parcelable.Creator<PayRefVoBean> {
            // Arguments evaluate left to right, so the three reads land in orderId, creditNo and
            // payTransactionsId, matching the writer.
            override fun createFromParcel(source: Parcel): PayRefVoBean = PayRefVoBean(
                    source.readString(),
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<PayRefVoBean?> = arrayOfNulls(size)
        }
    }
}
