/*
 * Builds parameter maps for wallet, recharge-package, Google Play purchase, coin and privilege
 * unlock, album media and withdrawal endpoints of apiService, and hands each call to request,
 * which delivers the outcome into one of the MutableLiveData fields below for the UI to observe.
 * Each public method is independent and the class enforces no call order; the shared state is only
 * these LiveData fields. Two pairs of methods post into the same field: memberSocialAccountResult
 * and unlockSocialAccountResult each receive both a coin unlock and a privilege unlock, so
 * observers cannot tell from the field which call produced a result.
 */
package com.telnevik.xunta.viewmodel.net

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.telnevik.xunta.BuildConfig
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.model.consum.ConsumeBehaviorResult
import com.telnevik.xunta.model.consum.PayOrderResult
import com.telnevik.xunta.model.consum.PayPackageResult
import com.telnevik.xunta.model.consum.WalletMsgResult
import com.telnevik.xunta.model.consum.WithdrawWayResult
import com.telnevik.xunta.model.member.MemberSocialAccount
import com.telnevik.xunta.model.member.wallet.WalletConsumeResult
import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil
import com.zentevel.dynamicdomain.BaseApi
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestConsumeViewModel : AppViewModel() {

    val TYPE_UNLOCK_SOCIAL_ACCOUNT = 4
    val TYPE_UNLOCK_CHAT = 6

    /**
     * Each field carries the ResultState of one endpoint family; methods only write to them
     * through request, and UI code observes them.
     */
    var walletMsg: MutableLiveData<ResultState<WalletMsgResult?>> = MutableLiveData()
    var walletConsumeListResult: MutableLiveData<ResultState<WalletConsumeResult?>> =
        MutableLiveData()
    var payPackageResult: MutableLiveData<ResultState<PayPackageResult?>> = MutableLiveData()
    var unlockDataByCoin: MutableLiveData<ResultState<MemberSocialAccount?>> = MutableLiveData()
    var payOrderResult: MutableLiveData<ResultState<PayOrderResult?>> = MutableLiveData()

    var paySuccessOrderResult: MutableLiveData<ResultState<Any?>> = MutableLiveData()
    var payLogResult: MutableLiveData<ResultState<Any?>> = MutableLiveData()

    var consumeBehaviorResult: MutableLiveData<ResultState<ConsumeBehaviorResult?>> =
        MutableLiveData()
    var checkSocialAccountResult: MutableLiveData<ResultState<ConsumeBehaviorResult?>> =
        MutableLiveData()

    var memberSocialAccountResult: MutableLiveData<ResultState<MemberSocialAccount?>> =
        MutableLiveData()
    var unlockSocialAccountResult: MutableLiveData<ResultState<MemberSocialAccount?>> =
        MutableLiveData()

    var memberAlbumMediaBurnResult: MutableLiveData<ResultState<Any?>> = MutableLiveData()
    var memberAlbumMediaPaidResult: MutableLiveData<ResultState<Any?>> = MutableLiveData()

    var withdrawWayResult: MutableLiveData<ResultState<List<WithdrawWayResult>?>> = MutableLiveData()
    var withdrawWayMsg: MutableLiveData<ResultState<WithdrawWayResult?>> = MutableLiveData()
    var toWithdrawReslut: MutableLiveData<ResultState<WithdrawWayResult?>> = MutableLiveData()

    /*钱包余额*/
    fun requireWalletMsg() {
        // The map goes to the service as-is; only the methods that call ApiUtil.parseObjectToBody
        // turn their map into a request body first.
        val map = mutableMapOf<String, Any>()
        map["type"] = 2
        request(
            {
                apiService.requireWalletMsg(map)
            },
            walletMsg,
            false
        )
    }

    /*获取金币消费列表*/
    fun requireWalletConsumeList(type: Int = 1) {
        val map = mutableMapOf<String, Any>()
        // The parameter value is sent as pageNo with a fixed page size of 10, so
        // requireWalletConsumeList(3) asks for the third page of ten entries; calling it with no
        // argument asks for page 1.
        map["pageNo"] = type
        map["pageSize"] = 10
        request(
            {
                apiService.requireWalletConsumeList(map)
            },
            walletConsumeListResult,
            false
        )
    }

    /*充值套餐列表*/
    fun requirePayPackageList(
        type: Int = 2,
        payDeviceType: Int = 4
    ) {
        // Both keys are always sent, falling back to the defaults 2 and 4 when the caller passes
        // nothing.
        val map = mutableMapOf<String, Any>()
        map["type"] = type
        map["payDeviceType"] = payDeviceType
        request(
            {
                apiService.requirePayPackageList(map)
            },
            payPackageResult,
            false
        )
    }

    /*请求 google play 支付*/
    fun requirePayOrder(
        goodsType: Int,
        bizType: Int,
        payType: Int,
        payDeviceType: Int,
        creditNo: String,
        staticToken: String,
        clientIp: String,
        currencyType: String,
        tradeType: String
    ) {
        // Declared with nullable values so keys can hold null before the map is serialized into a
        // body.
        val map = mutableMapOf<String, Any?>()
        map["goodsType"] = goodsType
        /*充值：4*/
        map["bizType"] = 4
        map["payType"] = 8 /*GOOGLE_PAY*/
        map["payDeviceType"] = 4 /*android：4*/
        map["creditNo"] = creditNo
        if (!TextUtils.isEmpty(staticToken)) {
            /*静态令牌*/ map["staticToken"] = null
        }
        if (!TextUtils.isEmpty(clientIp)) {
            /*ip 地址*/ map["clientIp"] = null
        }
        // currencyType is the only string argument besides creditNo copied straight from the
        // caller into the body.
        map["currencyType"] = currencyType /*标识类型*/
        map["tradeType"] = "1" /*商品内购*/
        request(
            {
                // The map is serialized inside the block, so it is read only when request runs the
                // call.
                val body = ApiUtil.parseObjectToBody(map)
                apiService.requireGooglePayOrder(body)
            },
            payOrderResult,
            true
        )
    }

    /*google plat check 验证购买交易*/
    fun requireGooglePayResponse(
        purchaseToken: String,
        transactionId: String,
        productId: String,
        payOrderId: String
    ) {
        val map = mutableMapOf<String, Any>()
        map["token"] = purchaseToken
        map["transactionId"] = transactionId
        map["productId"] = productId
        map["payOrderId"] = payOrderId
        request(
            {
                when {
                    // Either condition alone selects the test verification endpoint, so a release
                    // build whose BaseApi points at the debug environment is still verified
                    // against the test endpoint; only a non-debug build on a non-debug environment
                    // reaches requireGooglePayResponse.
                    BuildConfig.BUILD_TYPE == "debug" || BaseApi.IS_DEBUG_ENVIRONMENT -> apiService.requireTestGooglePayResponse(
                        map
                    )
                    else -> apiService.requireGooglePayResponse(map)
                }
            },
            paySuccessOrderResult,
            true
        )
    }

    /**
     * Sends a purchase record to requireTestGooglePaylog, whatever the build type, and posts the
     * reply to payLogResult.
     */
    fun requireGooglePayLog(
        goodsID: String,
        price: String,
        payTransactionsId: String,
        googleOrderID: String,
        googleResult: String,
        time: String
    ) {
        val map = mutableMapOf<String, Any>()
        map["goodsID"] = goodsID
        map["price"] = price
        // Both ids are optional: an empty string leaves the key out of the map entirely, while
        // goodsID, price, googleResult and time are always sent, even when empty.
        if (!TextUtils.isEmpty(payTransactionsId)) {
            map["payTransactionsId"] = payTransactionsId
        }
        if (!TextUtils.isEmpty(googleOrderID)) {
            map["googleOrderID"] = googleOrderID
        }
        map["googleResult"] = googleResult
        // The user number is read from saved user data at call time and sent as a string.
        map["UserID"] = UserDataSaveUtil.getUserNo().toString()  /*用户编号*/
        map["time"] = time
        request(
            {
                apiService.requireTestGooglePaylog(map)
            },
            payLogResult,
            true
        )
    }

    /**
     * Unlike the other coin unlock methods, targetId is a String here and type is fixed rather
     * than passed in.
     */
    fun updateUnlockDataByCoin(targetId: String, coin: Int) {
        val map = mutableMapOf<String, Any?>()
        map["targetId"] = targetId
        map["coin"] = coin
        map["type"] = 7
        request(
            {
                val body = ApiUtil.parseObjectToBody(map)
                apiService.updateUnlockDataByCoin(body)
            }, unlockDataByCoin, true
        )
    }

    /*查询用户是否具备聊天解锁权限*/
    fun requireCheckChatUnlockState(memberNo: String) {
        val map = mutableMapOf<String, Any>()
        map["memberNo"] = memberNo
        request(
            {
                apiService.requireCheckChatLockedState(map)
            },
            consumeBehaviorResult,
            false
        )
    }

    /*根据金币值解锁*/
    fun requireUnlockedByCoin(type: Int, coin: Int = 100, targetId: Int) {
        // Same endpoint and payload as requireUnlockedSocialAccountByCoin; the two differ only in
        // which LiveData receives the result. coin defaults to 100 when omitted.
        val map = mutableMapOf<String, Any?>()
        map["type"] = type
        map["coin"] = coin
        map["targetId"] = targetId
        request(
            {
                val body = ApiUtil.parseObjectToBody(map)
                apiService.requireUnlockedByCoin(body)
            },
            memberSocialAccountResult,
            false
        )
    }

    /*根据金币值联系方式解锁*/
    fun requireUnlockedSocialAccountByCoin(type: Int, coin: Int = 100, targetId: Int) {
        // Results go to unlockSocialAccountResult, keeping social-account unlocks apart from the
        // unlocks posted to memberSocialAccountResult.
        val map = mutableMapOf<String, Any?>()
        map["type"] = type
        map["coin"] = coin
        map["targetId"] = targetId
        request(
            {
                val body = ApiUtil.parseObjectToBody(map)
                apiService.requireUnlockedByCoin(body)
            },
            unlockSocialAccountResult,
            false
        )
    }

    /*根据权益解锁聊天解锁*/
    fun requireUnlockedByPrivilegeChat(type: Int, targetId: Int) {
        // A targetId of 0 returns before any request, so no state is posted and observers of
        // memberSocialAccountResult see no loading, success or error for that call.
        if (targetId == 0) {
            return
        }
        val map = mutableMapOf<String, Any?>()
        map["type"] = type
        map["targetId"] = targetId
        request(
            {
                val body = ApiUtil.parseObjectToBody(map)
                apiService.requireUnlockedByPrivilege(body)
            },
            memberSocialAccountResult,
            false
        )
    }

    /*根据权益解锁联系方式解锁*/
    fun requireUnlockedByPrivilegeSocialAccount(type: Int, targetId: Int) {
        // Same early return as the chat variant: requireUnlockedByPrivilegeSocialAccount(type, 0)
        // leaves unlockSocialAccountResult untouched.
        if (targetId == 0) {
            return
        }
        val map = mutableMapOf<String, Any?>()
        map["type"] = type
        map["targetId"] = targetId
        request(
            {
                val body = ApiUtil.parseObjectToBody(map)
                apiService.requireUnlockedByPrivilege(body)
            },
            unlockSocialAccountResult,
            false
        )
    }

    /*社交账号检测*/
    fun requireCheckSocialAccount(memberNo: String) {
        val map = mutableMapOf<String, Any>()
        map["targetMemberId"] = memberNo
        // newVersion is a fixed literal in this map, not read from BuildConfig, so it stays the
        // same across app builds.
        map["newVersion"] = "1.49.0"
        request(
            {
                apiService.requireCheckSocialAccount(map)
            },
            checkSocialAccountResult,
            false
        )
    }

    /*==================================开始 阅后即焚/妃阅后即焚=============================================*/
    fun requireMemberMediaBurn(targetId: Long?, attachId: Long?, moduleCode: String = "album") {
        // targetId and attachId may be null and are still put into the map; moduleCode defaults to
        // "album". No third argument is passed, so request uses its own default.
        val map = mutableMapOf<String, Any?>()
        map["targetId"] = targetId
        map["attachId"] = attachId
        map["moduleCode"] = moduleCode
        request(
            {
                val body = ApiUtil.parseObjectToBody(map)
                apiService.requireMemberAlbumMediaBurn(body)
            },
            memberAlbumMediaBurnResult
        )
    }

    /*=====================开始 购买私密相册/购买私密视频/妃阅后即焚/妃阅后即焚属性查看=============================================*/
    fun requireMemberMediaPaid(targetId: Long, attachId: Long, moduleCode: String = "album") {
        // Same payload shape as requireMemberMediaBurn but with non-null ids, sent to the
        // paid-unlock endpoint and posted to memberAlbumMediaPaidResult.
        val map = mutableMapOf<String, Any?>()
        map["targetId"] = targetId
        map["attachId"] = attachId
        map["moduleCode"] = moduleCode
        request(
            {
                val body = ApiUtil.parseObjectToBody(map)
                apiService.requireUnlockMemberAlbumMediaPaid(body)
            },
            memberAlbumMediaPaidResult
        )
    }

    /*------------------------------钱包-----------------------------------*/
    /*提现支持方式*/
    fun requireWithdrawWay() {
        // Takes no parameters; the reply is a list of WithdrawWayResult, one per withdrawal
        // method.
        request(
            {
                apiService.requireWithdrawWay()
            },
            withdrawWayResult
        )
    }

    /*用户提现账户信息*/
    fun requireWithdrawMsg(accountType: Int?) {
        val map = mutableMapOf<String, Any>()
        map["type"] = 2
        // A null accountType falls back to 2, so requireWithdrawMsg(null) and
        // requireWithdrawMsg(2) send the same map.
        map["accountType"] = accountType ?: 2
        request(
            {
                apiService.requireWithdrawMsg(map)
            },
            withdrawWayMsg
        )
    }

    /*申请提现*/
    fun requireToWithdraw(
        type: Int,
        accountType: String,
        accountNo: String,
        accountName: String,
        accountCode: String,
        count: String
    ) {
        val map = mutableMapOf<String, Any?>()
        map["type"] = type
        map["accountType"] = accountType
        map["accountNo"] = accountNo
        map["accountName"] = accountName
        // accountCode is added only when accountType is exactly the string "13"; for any other
        // value, such as "12", the key is left out even if accountCode is non-empty.
        if (accountType == "13") {
            map["accountCode"] = accountCode
        }
        // count is passed through as the caller's string, without parsing it as a number.
        map["count"] = count
        request(
            {
                val body = ApiUtil.parseObjectToBody(map)
                apiService.requireToWithdraw(body)
            },
            toWithdrawReslut
        )
    }
}
