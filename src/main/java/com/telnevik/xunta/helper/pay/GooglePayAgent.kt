/*
 * Drives a Google Play Billing in-app purchase from connection through consumption, and reports
 * each stage to the view model, Adjust and Firebase. initialize builds a BillingClient that uses
 * this object as its listener and starts the connection. onBillingSetupFinished then calls
 * queryPurchases. The query's response either recovers unacknowledged purchases listed in
 * repairOrderSet or, if no matching purchase is pending, calls onPurchases to launch the billing
 * flow. onPurchasesUpdated stores the returned purchase and calls consumePurchase, and
 * onConsumeResponse forwards the token to the server. Callers set commodityId,
 * googlePayTransactionsId and hostPayPrice and register loadingBlock before calling initialize.
 */
package com.telnevik.xunta.helper.pay

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.analytics.FirebaseAnalytics
import com.telnevik.xunta.app.XunTaApplication
import com.telnevik.xunta.app.third.firebase.FirebaseEventManger
import com.telnevik.xunta.ext.toast
import com.telnevik.xunta.ui.activity.MainActivity
import com.telnevik.xunta.viewmodel.net.RequestConsumeViewModel
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import java.text.SimpleDateFormat
import java.util.Date

/**
 * One instance implements all four billing callbacks, so connection, purchase, query and consume
 * results all read and write the same fields below.
 */
class GooglePayAgent : PurchasesUpdatedListener, ConsumeResponseListener,BillingClientStateListener,
    PurchasesResponseListener {
    private val TAG = "Google Pay"
    //需要购买的商品SKU
    var commodityId: String? = null
    var hostOrderId: String? = null
    var googlePayTransactionsId: String? = null
    var hostPayPrice: String? = null
    /**
     * When true after the purchases query, no new billing flow is launched, and the caller gets
     * the "processing" message instead.
     */
    private var isPay = false
    /**
     * Filled in by onPurchasesUpdated from the returned purchase, then read by consumePurchase,
     * onConsumeResponse and payLogAppear.
     */
    var purchaseToken: String? = null
    var purchaseSku: String? = null
    var purchaseSkuPayPrice: String? = null
    var purchasePayTransactionsId: String? = null
    var purchaseProductId: String? = null
    /**
     * Holds the last order handled, so a repeated update for the same orderId is not consumed
     * twice.
     */
    var payOrderId: String? = null
    /**
     * Called with null on failures and with user-facing text when there is a message to show.
     */
    private var block: ((String?) -> Unit)? = null
    /**
     * Receives googlePayTransactionsId only when the user cancels the flow.
     */
    private var cancelBlock: ((String?) -> Unit)? = null
    private var billingClient: BillingClient? = null
    /**
     * queryPurchases does nothing unless this is true. Only a successful setup sets it.
     */
    private var isBillingSetupFinished = false
    /**
     * Written as the value under the event key in walletFirebaseAppear.
     */
    var wallet_apper_type = ""

    companion object {
        var payViewModel: RequestConsumeViewModel? = null
        var _context: Context? = null
        var googlePayOrderId: String? = null
        var repairOrderSet: MutableSet<String>? = null
    }

    /**
     * 创建  BillingClient 支付对象
     */
    fun initialize(
        context: Context,
        viewModel: RequestConsumeViewModel,
        isSearchOrder: Boolean = false
    ) {

        // Kept in the companion so reconnect paths can rebuild the client without the caller.
        _context = context
        payViewModel = viewModel
        // A new client is built on each call, replacing any earlier one held in billingClient.
        billingClient = BillingClient.newBuilder(_context!!).setListener(this)
            .enablePendingPurchases().build()
        Log.d(TAG, "billingClient: ${billingClient?.isReady}")
        // Connection starts only when the client is not ready. The outcome arrives in
        // onBillingSetupFinished.
        if (!billingClient?.isReady!!) {
            Log.d(TAG, "BillingClient: Start connection...")
            // "ToPay" is logged only for real purchase attempts, not for search-only runs.
            if (!isSearchOrder){payLogAppear("ToPay")}
            billingClient?.startConnection(this)
            // A search-only run starts with isPay true, so the query response will not launch a
            // new purchase. Reconnects use the default false.
            isPay = isSearchOrder
        }

    }

    /**
     * Code -1 is SERVICE_DISCONNECTED and 0 is OK in BillingResponseCode.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val billingResponseCode = billingResult.responseCode
        val billingDebugMessage = billingResult.debugMessage
        Log.d(TAG, "onBillingSetupFinished: $billingResponseCode $billingDebugMessage")
        when(billingResponseCode){
            -1->{
                //服务连接中断
                isBillingSetupFinished = false
                // Reinitializing uses isSearchOrder false, which logs "ToPay" again and resets
                // isPay to false.
                initialize(_context!!, payViewModel!!)
            }
            0->{
                //服务连接成功
                Log.d(TAG, "BillingSetupFinished: 谷歌支付链接成功")
                isBillingSetupFinished = true
                // A successful setup goes straight to querying owned purchases. The new purchase
                // flow starts only from that query's response.
                queryPurchases()
            }
            else->{
                isBillingSetupFinished = false
                Log.d(TAG, "BillingSetupFinished: 谷歌支付链接失败$billingResponseCode")
                // Any other setup code ends the attempt, and the caller gets null.
                block?.invoke(null)
            }
        }
    }

    /**
     * Rebuilds and reconnects. If destroy has cleared _context or payViewModel, the `!!` throws,
     * and the catch below absorbs it.
     */
    override fun onBillingServiceDisconnected() {
        Log.e(TAG, "onBillingServiceDisconnected")
        isBillingSetupFinished = false
        try {
            initialize(_context!!, payViewModel!!)
        } catch (e: Exception) {
            Log.e(TAG, "BillingDisconnected: ${e.printStackTrace()}")
        }
    }

    /**
     * Only an OK response is handled. Other codes produce no callback to block.
     */
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>
    ) {
        val responseCode: Int = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // Nothing is owned and nothing was requested, so MainActivity's setDeleteAll is
            // called.
            if (purchases.isEmpty() && commodityId == null) {
                if (_context != null) {
                    (_context as MainActivity).setDeleteAll()
                }
            }
            for (purchase in purchases) {
                //补单
                if (commodityId == null && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // Recovery applies only to unacknowledged purchases whose account id is listed
                    // in repairOrderSet. Removing the id before consuming stops a later query from
                    // handling the same purchase again.
                    if (!purchase.isAcknowledged && (repairOrderSet?.contains(purchase.accountIdentifiers?.obfuscatedAccountId) == true)) {
                        (_context as MainActivity).setDelete(purchase.accountIdentifiers?.obfuscatedAccountId ?: "")
                        repairOrderSet?.remove(purchase.accountIdentifiers?.obfuscatedAccountId)
                        val orderId = purchase.orderId
                        val token = purchase.purchaseToken
                        val sku = purchase.skus.getOrNull(0)
                        // The profile id carries the price sent as hostPayPrice, and the account
                        // id carries the googlePayTransactionsId given to that earlier billing
                        // flow.
                        val skuPayPrice = purchase.accountIdentifiers?.obfuscatedProfileId
                        val purchaseTransactionsId = purchase.accountIdentifiers?.obfuscatedAccountId
                        val purchaseProductId = purchase.skus?.getOrNull(0)
                        Log.e(
                            "AgentPayPay",
                            "----$orderId--$sku--$purchaseTransactionsId"
                        )
                        // Logs with this purchase's own values rather than through payLogAppear,
                        // whose fields describe the current purchase, if any.
                        payViewModel?.requireGooglePayLog(
                            purchaseProductId ?: "",
                            skuPayPrice ?: "",
                            purchaseTransactionsId ?: "",
                            orderId,
                            "Google_Call_Back_To_Consume",
                            SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
                        )
                        val consumeParams =
                            ConsumeParams.newBuilder()
                                .setPurchaseToken(token)
                                .build()
                        // The result is handled in this lambda rather than in onConsumeResponse,
                        // because that method reads the instance's purchase fields, not these
                        // locals.
                        billingClient?.consumeAsync(consumeParams) { isConsumeResult, consumeToken->
                            when (isConsumeResult.responseCode) {
                                BillingClient.BillingResponseCode.OK -> {
                                    if (_context != null) {
                                        (_context as MainActivity).setDelete(purchaseTransactionsId ?: "")
                                    }
                                    payViewModel?.requireGooglePayLog(
                                        purchaseProductId ?: "",
                                        skuPayPrice ?: "",
                                        purchaseTransactionsId ?: "",
                                        orderId,
                                        "Consume_Success_TO_Request_URL",
                                        SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
                                    )
                                    googlePayOrderId = purchaseTransactionsId.toString()
                                    payViewModel?.requireGooglePayResponse(
                                        token,
                                        orderId,
                                        sku ?: "",
                                        purchaseTransactionsId ?: ""
                                    )
                                    // Repeats onConsumeResponse's revenue reporting with the
                                    // recovered values. For example, a profile id of "38.00"
                                    // records 38.0 HKD, and a null id records 0.0.
                                    val purchaseAdjustObject = AdjustEvent("ADJUST_EVENT_TOKEN")
                                    purchaseAdjustObject.setRevenue(skuPayPrice?.toDouble() ?: 0.0, "HKD")
                                    purchaseAdjustObject.addCallbackParameter("UserId", UserDataSaveUtil.getUserNo())
                                    purchaseAdjustObject.addCallbackParameter("event", "purchase")
                                    purchaseAdjustObject.addCallbackParameter("GoogleOrderId", orderId)
                                    purchaseAdjustObject.addCallbackParameter("price", skuPayPrice)
                                    Adjust.trackEvent(purchaseAdjustObject)

                                    var bundle = Bundle()
                                    bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderId)
                                    bundle.putString(FirebaseAnalytics.Param.CURRENCY, "HKD")
                                    bundle.putDouble(FirebaseAnalytics.Param.VALUE, skuPayPrice?.toDouble() ?: 0.0)
                                    bundle.putString(FirebaseAnalytics.Param.AFFILIATION, "Google Store")
                                    // ITEM_ID is filled with the current time in milliseconds, not
                                    // a product id.
                                    bundle.putLong(FirebaseAnalytics.Param.ITEM_ID, System.currentTimeMillis())
                                    XunTaApplication.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)
                                    walletFirebaseAppear("V101_wallet_payment", "wallet_payment_success")
                                }

                                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                                    payViewModel?.requireGooglePayLog(
                                        purchaseProductId ?: "",
                                        skuPayPrice ?: "",
                                        purchaseTransactionsId ?: "",
                                        orderId,
                                        "Tack_Back_Consume_Fail-${isConsumeResult.responseCode}-${isConsumeResult.debugMessage}",
                                        SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
                                    )
                                    // The caller gets null on a consume failure.
                                    block?.invoke(null)
                                }

                                else -> {
                                    payViewModel?.requireGooglePayLog(
                                        purchaseProductId ?: "",
                                        skuPayPrice ?: "",
                                        purchaseTransactionsId ?: "",
                                        orderId,
                                        "To_Consume_Fail-${isConsumeResult.responseCode}-${isConsumeResult.debugMessage}",
                                        SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
                                    )
                                    block?.invoke(null)
                                }
                            }
                        }
                    }
                }
                //验证商品id是否一样
                if (commodityId == null || commodityId == purchase.skus?.getOrNull(0)) {
                    // Any owned purchase when nothing is requested, or one of the requested
                    // product, counts as processing. For example, with commodityId "a", an owned
                    // "a" blocks the flow, while an owned "b" still lets onPurchases launch "a".
                    isPay = true
                }
            }
            // isPay is only ever set to true in this loop. It stays false only if no purchase
            // matched and initialize did not start as a search.
            if (!isPay) {
                onPurchases()
            }else{
                block?.invoke("The current order is processing. Please try it later")
            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        val billingResponseCode = billingResult.responseCode
        val errorMessage = billingResult.debugMessage
        Log.e(TAG, "onPurchasesUpdated:$billingResponseCode -- $errorMessage")
        when (billingResponseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Marks the order as in progress, so a later query such as ITEM_ALREADY_OWNED's
                // does not relaunch the flow.
                isPay = true
                // Registered with MainActivity before consumption. onConsumeResponse calls
                // setDelete with the purchase's account id once consuming succeeds.
                if (_context != null) {
                    (_context as MainActivity).setAdd(googlePayTransactionsId ?: "")
                }
                if (purchases != null) {
                    for (purchase in purchases) {
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            //如果已经确认和支付不再进行确认和支付
                            if (!purchase.isAcknowledged && payOrderId != purchase.orderId) {
                                // Recorded before consuming, so the check above skips a repeated
                                // update for this order.
                                payOrderId = purchase.orderId
                                purchaseToken = purchase.purchaseToken
                                purchaseSku = purchase.skus.getOrNull(0)
                                purchaseSkuPayPrice = purchase.accountIdentifiers?.obfuscatedProfileId
                                purchasePayTransactionsId = purchase.accountIdentifiers?.obfuscatedAccountId
                                purchaseProductId = purchase.skus?.getOrNull(0)
                                Log.e(
                                    "AgentPayPay",
                                    "----$payOrderId--$purchaseSku--$purchasePayTransactionsId"
                                )
                                // payLogAppear now reports the purchase's own values, because they
                                // were just stored.
                                payLogAppear("Google_Call_Back_To_Consume")
                                consumePurchase() //确认消耗订单
                            }
                        }
                    }
                }
            }
            // A user cancel notifies both callbacks and clears the setup flag, so queryPurchases
            // stays idle until the next successful setup.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                //您已离开执行过程
                payLogAppear("Payment_Cancels")
                walletFirebaseAppear("V101_wallet_payment", "wallet_payment_cancel")
                isBillingSetupFinished = false
                block?.invoke(null)
                cancelBlock?.invoke(googlePayTransactionsId)
                "You cancelled the transaction".toast()
            }
            // Queries owned purchases, so the existing one is recovered or the caller is told it
            // is processing.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED->{
                Log.d(TAG, "onPurchasesUpdated: The user already owns this item")
                queryPurchases()
            }else -> {
                // Only BILLING_UNAVAILABLE removes the pending entry from MainActivity. Other
                // failures leave it in place.
                if (_context != null && billingResponseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                    (_context as MainActivity).setDelete(googlePayTransactionsId ?: "")
                }
                payLogAppear("Payment_Fail-$billingResponseCode-$errorMessage")
                walletFirebaseAppear("V101_wallet_payment", "wallet_payment_fail")
                isBillingSetupFinished = false
                block?.invoke(null)
                "Payment failed, please try again".toast()
            }
        }
    }

    /**
     * 消单
     */
    override fun onConsumeResponse(billingResult: BillingResult, consumeToken: String) {
        // Handles the consume started by consumePurchase. purchaseToken and payOrderId were both
        // set in onPurchasesUpdated before that call.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                _context?.let { (it as MainActivity).setDelete(purchasePayTransactionsId ?: "") }
                payLogAppear("Consume_Success_TO_Request_URL")
                // The account id is the googlePayTransactionsId that was sent into the billing
                // flow.
                googlePayOrderId = purchasePayTransactionsId.toString()
                Log.e(
                    "AgentPayPay",
                    "$googlePayOrderId--$payOrderId--$purchaseSku--$purchasePayTransactionsId"
                )
                payViewModel?.requireGooglePayResponse(purchaseToken!!, payOrderId!!, purchaseSku ?: "",purchasePayTransactionsId ?: "")
                //流水记录
                val purchaseAdjustObject = AdjustEvent("ADJUST_EVENT_TOKEN")
                // Revenue comes from the price carried in the profile id and falls back to 0.0
                // when it is absent.
                purchaseAdjustObject.setRevenue(purchaseSkuPayPrice?.toDouble() ?: 0.0, "HKD")
                purchaseAdjustObject.addCallbackParameter("UserId", UserDataSaveUtil.getUserNo())
                purchaseAdjustObject.addCallbackParameter("event", "purchase")
                purchaseAdjustObject.addCallbackParameter("GoogleOrderId", payOrderId)
                purchaseAdjustObject.addCallbackParameter("price", purchaseSkuPayPrice)
                Adjust.trackEvent(purchaseAdjustObject)
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, payOrderId)
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, "HKD")
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, purchaseSkuPayPrice?.toDouble() ?: 0.0)
                bundle.putString(FirebaseAnalytics.Param.AFFILIATION, "Google Store")
                // ITEM_ID holds the current time in milliseconds.
                bundle.putLong(FirebaseAnalytics.Param.ITEM_ID, System.currentTimeMillis())
                XunTaApplication.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)
                walletFirebaseAppear("V101_wallet_payment", "wallet_payment_success")
            }
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED->{
                // ITEM_NOT_OWNED is code 8, matching the log text below.
                payLogAppear("Tack_Back_Consume_Fail-${billingResult.responseCode}-${billingResult.debugMessage}")
                Log.d(TAG, "onConsumeResponse:BillingResult--8--商品不存在")
                block?.invoke(null)
            }
            else -> {
                payLogAppear("To_Consume_Fail-${billingResult.responseCode}-${billingResult.debugMessage}")
                Log.d(TAG, "onConsumeResponse: error BillingResult")
                block?.invoke(null)
            }
        }
    }

    /**
     * 上报支付日志
     */
    private fun payLogAppear(googleResult: String) {
        // Each argument prefers the returned purchase's value and falls back to the request's.
        // Before any purchase returns, this reports commodityId, hostPayPrice and
        // googlePayTransactionsId, with an empty order id. The date is formatted as yyyy-MM-dd.
        val date = Date(System.currentTimeMillis())
        payViewModel?.requireGooglePayLog(
            purchaseProductId ?: commodityId ?: "",
            purchaseSkuPayPrice ?: hostPayPrice ?: "",
            purchasePayTransactionsId ?: googlePayTransactionsId ?: "",
            payOrderId ?: "",
            googleResult,
            SimpleDateFormat("yyyy-MM-dd").format(date)
        )

    }

    /**
     * 查询是否存在还未完成的订单，如果存在，验证订单
     */
    fun queryPurchases() {
        // Does nothing until setup has succeeded.
        if (isBillingSetupFinished) {
            if (billingClient != null && !(billingClient!!.isReady)) {
                Log.e(TAG, "queryPurchases: BillingClient is not ready")
                // Rebuilds the client and restarts the connection before querying.
                initialize(_context!!, payViewModel!!)
            }
            // Only in-app products are queried, and the result goes to onQueryPurchasesResponse.
            billingClient?.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build(), this)
        }
    }

    /**
     * 发起支付
     */
    private fun onPurchases() {
        // A recovery-only run has no product to buy, so it stops here.
        if (commodityId == null) {
            return
        }
        if (!billingClient!!.isReady) return
        // Asks for the details of just the one requested product.
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(commodityId!!)
                            .setProductType(BillingClient.SkuType.INAPP)
                            .build()
                    )
                )
                .build()
        billingClient!!.queryProductDetailsAsync(
            queryProductDetailsParams
        ) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.size > 0){
                // The client may have disconnected while the details query was in flight.
                if (!billingClient!!.isReady) return@queryProductDetailsAsync
                val skuDetails = productDetailsList[0]
                val skuDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(skuDetails).build()
                // Both ids are carried through Google Play, so onPurchasesUpdated and recovery can
                // read the transaction id and price back from the purchase.
                val params = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(skuDetailsParams))
                    .setObfuscatedAccountId(googlePayTransactionsId ?: "")
                    .setObfuscatedProfileId(hostPayPrice ?: "")
                    .build()
                // _context must be an Activity to launch the flow. The purchase result arrives
                // later in onPurchasesUpdated.
                val responseCode = billingClient!!.launchBillingFlow((_context as Activity), params).responseCode
                Log.e(TAG, "google pay launchBillingFlow responseCode: $responseCode")
                when (responseCode) {
                    BillingClient.BillingResponseCode.OK -> {}
                    -1->{
                        billingClient!!.endConnection()
                    }
                    else -> {}
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
                // Only FEATURE_NOT_SUPPORTED reaches the caller. Other query failures are logged
                // without a callback.
                block?.invoke("Transaction fail. Please update the google play to the newest version.")
                Log.e(
                    TAG,
                    "Unsuccessful query .Error code:" + billingResult.responseCode
                )
            } else {
                Log.e(
                    TAG,
                    "Unsuccessful query .Error code:" + billingResult.responseCode
                )
            }
        }
    }

    /**
     * 消耗产品
     */
    private fun consumePurchase() {
        // An empty or null token means there is nothing to consume.
        if (purchaseToken.isNullOrEmpty()) {
            Log.d(TAG, "ConsumePurchase: purchaseToken null")
            return
        }
        try {
            val consumeParams =
                ConsumeParams.newBuilder().setPurchaseToken(purchaseToken!!).build()
            // The result is delivered to onConsumeResponse.
            billingClient?.consumeAsync(consumeParams, this)
            Log.d(TAG, "ConsumePurchase")
        } catch (e: Exception) {
            Log.d(TAG, "ConsumePurchase Error:${e.printStackTrace()}")
        }
    }

    /**
     * The callback is stored for connection, query, purchase and consume failures, which call it
     * with null or a message.
     */
    fun loadingBlock(block: (String?) -> Unit) {
        this.block = block
    }

    /**
     * The callback is invoked only from the USER_CANCELED branch of onPurchasesUpdated.
     */
    fun cancelBlock(block: (String?) -> Unit) {
        this.cancelBlock = block
    }

    /**
     * 主动断开连接
     */
    fun disConnect() {
        // Resets only while the client is ready. commodityId, wallet_apper_type and the companion
        // fields are left unchanged.
        if (billingClient != null && billingClient?.isReady!!) {
            billingClient?.endConnection()
            isBillingSetupFinished = false
            isPay = false
            purchaseProductId = null
            googlePayTransactionsId = null
            purchaseToken = null
            purchaseSku = null
            hostPayPrice = null
            payOrderId = null
            payOrderId = null
            purchaseSkuPayPrice = null
            purchasePayTransactionsId = null
        }
    }

    /**
     * Clears the references, including companion fields shared by other instances, without ending
     * the connection. A later disconnect callback then hits the caught exception instead of
     * reconnecting.
     */
    fun destroy() {
        billingClient = null
        _context = null
        payViewModel = null
        block = null
        cancelBlock = null
    }

    /**
     * Sends an event only when the saved gender is 1. The outcome key, such as
     * "wallet_payment_success", maps to wallet_apper_type.
     */
    private fun walletFirebaseAppear(event:String,key:String){
        if (UserDataSaveUtil.getGender() == 1){
            val bundle = Bundle()
            bundle.putString(key, wallet_apper_type)
            FirebaseEventManger.event(event, bundle)
        }
    }


}
