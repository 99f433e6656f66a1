/*
 * Runs a single-product Google Play in-app purchase and consumes completed purchases, keeping all
 * state in shared companion fields. startGooglePay builds a BillingClient and connects. When setup
 * succeeds, getSkuList queries googlePurchaseId and passes the first match to pullGooglePay, which
 * opens the purchase screen. Purchase outcomes reach the listener given to startGooglePay, and
 * queryPurchases feeds purchased items to consumePurchase. googlePurchaseId must be set before
 * starting, and closeGooglePay ends the connection.
 */
package com.telnevik.xunta.helper.pay

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.zentevel.utillibrary.utils.toast.ToastUtils

class PayHelper {

    companion object instance {
        val TAG = "Google Pay"
        var billingClient: BillingClient? = null
        var skuDetail: SkuDetails? = null
        /**
         * This is the connection flag. It becomes true only when billing setup returns OK, and it
         * is reset on disconnect, failed setup or closeGooglePay.
         */
        var mContext: Boolean = false

        var skuList: MutableList<String>? = null


        /**
         * This is the single product id that getSkuList queries; when it is null, the query list
         * is empty.
         */
        var googlePurchaseId: String? = null
        var googlePayTransactionsId: String? = null
        var googleTransactionsId: String? = null

        /**
         * Requires earlier calls to startGooglePay and getSkuList, because billingClient and
         * skuList are dereferenced with !!. Ids are reset to empty strings rather than null, so a
         * later getSkuList would add an empty id unless googlePurchaseId is set again.
         */
        fun closeGooglePay() {
            billingClient!!.endConnection()
            mContext = false
            googlePurchaseId = ""
            googlePayTransactionsId = ""
            skuDetail = null
            skuList!!.clear()
        }

        /**
         * context must be non-null, and it must be an Activity for the later launch.
         */
        fun startGooglePay(
            context: Context?,
            purchasesUpdateListener: PurchasesUpdatedListener,
        ) {
            // bill 初始化
            billingClient = BillingClient
                    .newBuilder(context!!)
                    .enablePendingPurchases()
                    .setListener(purchasesUpdateListener)
                    .build()
            if (!billingClient!!.isReady) {
                //与Google建立连接，查询内购信息
                billingClient!!.startConnection(object : BillingClientStateListener {
                    override fun onBillingServiceDisconnected() {
                        mContext = false
                    }

                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            //查询Google内购列表
                            mContext = true
                            // Only a successful setup moves on to the SKU query, so the purchase
                            // screen opens automatically once the connection is up.
                            getSkuList(context)
                            Log.e("PayDiamondActivity", "谷歌支付链接成功")
                        } else {
                            Log.e("PayDiamondActivity", "${billingResult.responseCode}")
                            mContext = false
                        }
                    }
                })
            }
        }

        fun getSkuList(context: Context?) {
            if (skuList == null) {
                skuList = ArrayList()
            }
            skuList!!.clear()
            googlePurchaseId?.let { skuList!!.add(it) }
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList!!).setType(BillingClient.SkuType.INAPP)
            billingClient!!.querySkuDetailsAsync(params.build())
            { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // An empty result and a failed query show the same toast, and neither launches
                    // a purchase.
                    if (skuDetailsList!!.isNotEmpty()) {
                        skuDetail = skuDetailsList[0]
                        pullGooglePay(context)
                    } else {
                        ToastUtils.toastCenter("The current item information does not exist")
                    }
                } else {
                    ToastUtils.toastCenter("The current item information does not exist")
                }
            }
        }

        /**
         * 拉起Google内购
         */
        fun pullGooglePay(context: Context?) {
            // Launching needs both this flag and the skuDetail set by getSkuList. A non-OK launch
            // result puts its code in front of the toast text.
            if (mContext) {
                val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetail!!).build()
                // context is cast to Activity, so passing any other Context type throws here.
                val responseCode = billingClient!!.launchBillingFlow((context as Activity?)!!, flowParams).responseCode
                if (responseCode != BillingClient.BillingResponseCode.OK) {
                    ToastUtils.toastCenter("$responseCode:Current region does not support Google payments")
                }
            } else {
                ToastUtils.toastCenter("Current region does not support Google payments")
            }
        }

        /**
         * 查询用户是否有未发货的支付业务
         */
        fun queryPurchases(consumeResponseListener: ConsumeResponseListener) {
            // This is only logged: the query still runs, and a null client skips it through the
            // safe call.
            if (billingClient?.isReady == false) {
                Log.e("payHelper", "queryPurchases: BillingClient is not ready")
            }
            billingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP)
            { billingResult, list ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    for (purchase in list) {
                        // Only completed purchases with a non-empty order id are consumed; pending
                        // ones are left for a later call.
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            if (purchase.orderId != null
                                    && !TextUtils.isEmpty(purchase.orderId)
                                    && !TextUtils.isEmpty(purchase.orderId)) {
                                consumePurchase(purchase.purchaseToken, consumeResponseListener)
                            }
                        }
                    }
                }
            }
        }

        fun consumePurchase(purchaseToken: String?, consumeResponseListener: ConsumeResponseListener) {
            // A null or empty token is dropped after a log entry, and the listener is never
            // called.
            if (purchaseToken == null || purchaseToken.isEmpty()) {
                Log.d(TAG, "ConsumePurchase: purchaseToken null")
                return
            }
            try {
                val consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken).build()
                // Consumption runs asynchronously and reports to consumeResponseListener. Any
                // exception from building or sending the request is only logged.
                billingClient?.consumeAsync(consumeParams, consumeResponseListener)
            } catch (e: Exception) {
                Log.d(TAG, e.toString())
            }
        }
    }
}
