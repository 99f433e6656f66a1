/*
 * Persists the logged-in user's profile, location, pricing, push-switch and purchase data in MMKV
 * under fixed keys. Every typed helper reopens the store through instanceMMKV and falls back to 0,
 * 0.0, 0L, false or an empty string when a key is missing, and the named accessors each wrap one
 * helper with one key. Lists are turned into JSON with Gson, stored as strings, and read back as
 * an empty list when the text is blank or unparsable. clearAll wipes the store but first captures
 * and afterwards restores the language, protocol-consent and tracker-token values.
 */
package com.zentevel.utillibrary.utils.save

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevik.xunta.model.consum.PackageListItem
import com.zentevel.utillibrary.enitity.SpPurchase
import com.zentevel.utillibrary.enitity.SpTransactionId
import com.zentevel.utillibrary.utils.blankj.StringUtils
import com.tencent.mmkv.MMKV

/**
 * Desc: 本地存储用户数据
 */
object UserDataSaveUtil {

    /**
     * The key strings identify stored values, so renaming one makes data already saved under the
     * old text unreadable through these accessors.
     */
    private const val LOGIN_ACCOUNT = "LOGIN_ACCOUNT"
    private const val LOGIN_PASSWORD = "LOGIN_PASSWORD"
    private const val GENDER = "GENDER"
    private const val USER_ICON = "USER_ICON"
    private const val GIRL_TYPE = "GIRL_TYPE"
    private const val USER_NO = "USER_NO"
    private const val USER_ID = "USER_ID"
    private const val USER_BALANCE = "USER_BALANCE"
    private const val IS_RECHARGE = "IS_RECHARGE"
    private const val VERIFICATION_STATE = "VERIFICATION_STATE"
    private const val LOCATION_CITY = "LOCATION_CITY"
    private const val LOCATION_LNG = "LOCATION_LNG"
    /**
     * The stored key text for latitude is LOCATION_AT, which differs from the constant's name;
     * keep it so that latitudes saved earlier still read back.
     */
    private const val LOCATION_LAT = "LOCATION_AT"
    private const val AUDIO_COINS_PER_MINUTES = "AUDIO_COINS_PER_MINUTES"
    private const val VIDEO_COINS_PER_MINUTES = "VIDEO_COINS_PER_MINUTES"
    private const val GET_REFERRER_TIME = "GET_REFERRER_TIME"
    private const val PROMO_CODE = "PROMO_CODE"
    private const val INVITE_TYPE = "INVITE_TYPE"
    private const val TRACKER_TOKEN = "TRACKER_TOKEN"
    private const val BURN = "BURN"
    private const val SEND_VIP = "SEND_VIP"
    private const val REDPACKET = "REDPACKET"
    private const val AVATAR = "AVATAR"
    private const val FRIENDS = "FRIENDS"
    private const val AUDIT = "AUDIT"
    private const val WITHDRAW = "WITHDRAW"
    private const val POLICY = "POLICY"
    private const val RESOURCEURL = "RESOURCEURL"
    private const val TARGET_NO = "TARGET_NO"
    private const val PAYMENT_STATUS = "PAYMENT_STATUS"
    private const val CLUB = "CLUB"
    private const val USER_SOURCE_TYPE = "USER_SOURCE_TYPE"


    /**
     * MMKV.defaultMMKV takes a process mode and an encryption key, so the string passed here
     * serves as that key; single-process mode assumes only this process touches the store.
     */
    fun instanceMMKV(): MMKV {
        return MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE, "UserInfo")
    }

    /**
     * 存储Int
     */
    fun putInt(key: String, value: Int) {
        instanceMMKV().encode(key, value)
    }

    /**
     * 读取Int
     */
    fun getInt(key: String): Int {
        // A missing key reads as 0; use the overload below when 0 is a meaningful stored value.
        return instanceMMKV().decodeInt(key, 0)
    }

    /**
     * 读取Int
     */
    fun getInt(key: String, defaultValue: Int): Int {
        // defaultValue is returned only when the key is absent; any stored value, even 0, takes
        // precedence.
        return instanceMMKV().decodeInt(key, defaultValue)
    }

    /**
     * 存储Double
     */
    fun putDouble(key: String, value: Double) {
        instanceMMKV().encode(key, value)
    }

    /**
     * 读取Double
     */
    fun getDouble(key: String): Double {
        return instanceMMKV().decodeDouble(key, 0.0)
    }

    /**
     * 存储long
     */
    fun putLong(key: String, value: Long) {
        instanceMMKV().encode(key, value)
    }

    /**
     * 读取long
     */
    fun getLong(key: String): Long {
        return instanceMMKV().decodeLong(key, 0L)
    }

    /**
     * 存储boolean
     */
    fun putBoolean(key: String, value: Boolean) {
        instanceMMKV().encode(key, value)
    }

    /**
     * 读取boolean
     */
    fun getBoolean(key: String, b: Boolean? = false): Boolean {
        // A null default is treated as false, so passing null behaves the same as omitting the
        // argument.
        return instanceMMKV().decodeBool(key, b ?: false)
    }

    /**
     * 存储String
     */
    fun putString(key: String, value: String) {
        instanceMMKV().encode(key, value)
    }

    /**
     * 读取String
     */
    fun getString(key: String): String {
        // A missing key reads as an empty string, so an unset value cannot be told apart from a
        // stored empty one.
        return instanceMMKV().decodeString(key, "")
    }


    /**
     * 存储parcelable
     */
    fun putParcelable(key: String, value: android.os.Parcelable?) {
        // A null value deletes the key instead of encoding anything, so a later getParcelable
        // finds nothing stored.
        if (value != null) {
            instanceMMKV().encode(key, value)
        } else {
            instanceMMKV().remove(key)
        }
    }

    /**
     * 读取parcelable
     */
    fun <T : android.os.Parcelable> getParcelable(key: String, tClass: T): android.os.Parcelable {
        // Only the runtime class of tClass is used to rebuild the stored object; the contents of
        // the passed instance are ignored.
        return instanceMMKV().decodeParcelable(key, tClass.javaClass)
    }

    /**
     * 一键清空所有数据,同时要保存语言,语言对应的文件,和是否同意协议,协议是否同意
     */
    fun clearAll() {
        // These three values are read before the wipe and written back after it, so the order
        // matters: reading them after clearAll would restore defaults instead.
        val languageType = BaseDataSaveUtil.languageType
        val agreeProtocol = BaseDataSaveUtil.isAgreeProtocol
        val trackerToken: String? = getTrackerToken()
        instanceMMKV().clearAll()
        BaseDataSaveUtil.languageType = languageType
        BaseDataSaveUtil.isAgreeProtocol = agreeProtocol
        // getTrackerToken yields an empty string when nothing was stored, so an unset token comes
        // back as a stored empty string rather than an absent key.
        putTrackerToken(trackerToken ?: "")
    }

    /**
     * 存储登录账户
     */
    fun putLoginAccount(count: String) {
        putString(LOGIN_ACCOUNT, count)
    }

    /**
     * 读取登录账户
     */
    fun getLoginAccount(): String {
        return getString(LOGIN_ACCOUNT)
    }

    /**
     * 存储登录密码
     */
    fun putLoginPassword(password: String) {
        putString(LOGIN_PASSWORD, password)
    }

    /**
     * 读取登录密码
     */
    fun getLoginPassword(): String {
        return getString(LOGIN_PASSWORD)
    }

    /**
     * 存储登录性别
     */
    fun putGender(gender: Int) {
        putInt(GENDER, gender)
    }

    /**
     * 读取登录性别
     */
    fun getGender(): Int {
        // Gender defaults to 1 when it was never stored, so isMale reads true before any gender is
        // saved.
        return getInt(GENDER, 1)
    }

    /** 是否男性（性别 1） */
    val isMale: Boolean
        get() = getGender() == 1

    /** 当前通话中的角色：主播为 1，其余为 0 */
    const val VOICE_CALL_ROLE_ANCHOR = 1
    private const val CURRENT_VOICE_CALL_ROLE = "CURRENT_VOICE_CALL_ROLE"
    /**
     * This is backed by an Int key with default 0, so the role reads as not VOICE_CALL_ROLE_ANCHOR
     * until something stores 1.
     */
    var currentVoiceCallRole: Int
        get() = getInt(CURRENT_VOICE_CALL_ROLE, 0)
        set(value) = putInt(CURRENT_VOICE_CALL_ROLE, value)

    /**
     * 存储用户头像
     */
    fun putUserIcon(icon: String) {
        putString(USER_ICON, icon)
    }

    /**
     * 读取用户头像
     */
    fun getUserIcon(): String {
        return getString(USER_ICON)
    }

    /**
     * 存储女郎性别
     */
    fun putGirlType(gender: Int) {
        putInt(GIRL_TYPE, gender)
    }

    /**
     * 读取女郎性别
     */
    fun getGirlType(): Int {
        // Like gender, this defaults to 1 when unset.
        return getInt(GIRL_TYPE, 1)
    }

    /**
     * 存储用户号码
     */
    fun putUserNo(userNo: String) {
        putString(USER_NO, userNo)
    }

    /**
     * 读取用户号码
     */
    fun getUserNo(): String {
        return getString(USER_NO)
    }

    /**
     * 存储用户id
     */
    fun putUserID(userID: Int) {
        putInt(USER_ID, userID)
    }

    /**
     * 读取用户id,Int
     */
    fun getUserID(): Int {
        // Returns 0 when no user ID has been stored.
        return getInt(USER_ID)
    }

    /**
     * 存储用户余额
     */
    fun putUserBalance(balance: Int) {
        putInt(USER_BALANCE, balance)
    }

    /**
     * 读取用户余额,int
     */
    fun getBalance(): Int {
        // The balance reads as 0 both when it is unset and when a zero balance was stored.
        return getInt(USER_BALANCE, 0)
    }

    /**
     * 存储是否充值
     */
    fun putIsRecharge(isRecharge: Boolean) {
        putBoolean(IS_RECHARGE, isRecharge)
    }

    /**
     * 读取是否充值,boolean
     */
    fun isRecharge(): Boolean {
        return getBoolean(IS_RECHARGE, false)
    }

    /**
     * 存储用户认证状态
     */
    fun putVerificationState(state: Int) {
        putInt(VERIFICATION_STATE, state)
    }

    /**
     * 读取用户认证状态,int
     */
    fun getVerificationState(): Int {
        // Returns 0 when no state has been stored.
        return getInt(VERIFICATION_STATE)
    }

    /**
     * 存储位置信息
     */
    fun putLocationCity(city: String) {
        putString(LOCATION_CITY, city)
    }

    /**
     * 读取位置信息,String
     */
    fun getLocationCity(): String {
        return getString(LOCATION_CITY)
    }

    /**
     * 存储经度
     */
    fun putLocationLng(lng: Double) {
        putDouble(LOCATION_LNG, lng)
    }

    /**
     * 读取经度,double
     */
    fun getLocationLng(): Double {
        // Unset coordinates read as 0.0, which cannot be told apart from a stored zero.
        return getDouble(LOCATION_LNG)
    }

    /**
     * 存储纬度
     */
    fun putLocationLat(lng: Double) {
        putDouble(LOCATION_LAT, lng)
    }

    /**
     * 读取纬度,double
     */
    fun getLocationLat(): Double {
        return getDouble(LOCATION_LAT)
    }

    /**
     * 存储语音消耗金币/分钟
     */
    fun putAudioConsumptionCoinsPerMinutes(coins: Int) {
        putInt(AUDIO_COINS_PER_MINUTES, coins)
    }

    /**
     * 读取语音消耗金币/分钟,int
     */
    fun getAudioConsumptionCoinsPerMinutes(): Int {
        return getInt(AUDIO_COINS_PER_MINUTES, 0)
    }

    /**
     * 存储视频消耗金币/分钟
     */
    fun putVideoConsumptionCoinsPerMinutes(coins: Int) {
        putInt(VIDEO_COINS_PER_MINUTES, coins)
    }

    /**
     * 读取视频消耗金币/分钟,int
     */
    fun getVideoConsumptionCoinsPerMinutes(): Int {
        return getInt(VIDEO_COINS_PER_MINUTES, 0)
    }

    /**
     * 存储referrer时间
     */
    fun putReferrerTime(time: Long) {
        putLong(GET_REFERRER_TIME, time)
    }

    /**
     * 读取referrer时间
     */
    fun getReferrerTime(): Long {
        // Returns 0L when no referrer time has been stored.
        return getLong(GET_REFERRER_TIME)
    }

    /**
     * 存储活动邀请码
     */
    fun putPromoCode(promoCode: String) {
        putString(PROMO_CODE, promoCode)
    }

    /**
     * 获取取活动邀请码
     */
    fun getPromoCode(): String {
        return getString(PROMO_CODE)
    }

    /**
     * 存储邀请码类型
     */
    fun putInviteType(type: String) {
        putString(INVITE_TYPE, type)
    }

    /**
     * 获取取邀请码类型
     */
    fun getInviteType(): String {
        return getString(INVITE_TYPE)
    }

    /**
     * 存储trackerToken
     */
    fun putTrackerToken(token: String) {
        putString(TRACKER_TOKEN, token)
    }

    /**
     * 获取trackerToken
     */
    fun getTrackerToken(): String {
        return getString(TRACKER_TOKEN)
    }

    /**
     * 存储推送开关
     */
    fun putBurn(burn: Boolean) {
        // Every push switch below is a Boolean under its own key and reads false until it is set.
        putBoolean(BURN, burn)
    }

    /**
     * 获取推送开关
     */
    fun getBurn(): Boolean {
        return getBoolean(BURN, false)
    }

    /**
     * 存储推送开关发送内容展示开关
     */
    fun putSendVip(burn: Boolean) {
        putBoolean(SEND_VIP, burn)
    }

    /**
     * 获取发送内容展示开关
     */
    fun getSendVip(): Boolean {
        return getBoolean(SEND_VIP, false)
    }

    /**
     * 存储推送开关-红包开关
     */
    fun putRedpacket(burn: Boolean) {
        putBoolean(REDPACKET, burn)
    }

    /**
     * 获取推送开关-红包开关
     */
    fun getRedpacket(): Boolean {
        return getBoolean(REDPACKET, false)
    }

    /**
     * 存储推送开关-陌生人开关
     */
    fun putAvatar(burn: Boolean) {
        putBoolean(AVATAR, burn)
    }

    /**
     * 获取推送开关-陌生人开关
     */
    fun getAvatar(): Boolean {
        return getBoolean(AVATAR, false)
    }

    /**
     * 存储推送开关-好友开关
     */
    fun putFridens(burn: Boolean) {
        putBoolean(FRIENDS, burn)
    }

    /**
     * 获取推送开关-好友开关
     */
    fun getFridens(): Boolean {
        return getBoolean(FRIENDS, false)
    }

    /**
     * 存储推送开关-代理开关
     */
    fun putAudit(burn: Boolean) {
        putBoolean(AUDIT, burn)
    }

    /**
     * 获取推送开关-代理开关
     */
    fun getAudit(): Boolean {
        return getBoolean(AUDIT, false)
    }

    /**
     * 存储推送开关-提款开关
     */
    fun putWithdraw(burn: Boolean) {
        putBoolean(WITHDRAW, burn)
    }

    /**
     * 获取推送开关-提款开关
     */
    fun getWithdraw(): Boolean {
        return getBoolean(WITHDRAW, false)
    }

    /**
     * 存储推送开关-推广政策开关
     */
    fun putPolicy(burn: Boolean) {
        putBoolean(POLICY, burn)
    }

    /**
     * 获取推送开关-推广政策开关
     */
    fun getPolicy(): Boolean {
        return getBoolean(POLICY, false)
    }

    /**
     * 存储resourceUrl资源链接
     */
    fun putResourceUrl(count: String) {
        putString(RESOURCEURL, count)
    }

    /**
     * 获取resourceUrl资源链接
     */
    fun getResourceUrl(): String {
        return getString(RESOURCEURL)
    }

    /**
     * 存储新人Club
     */
    fun putClub(club: Boolean) {
        putBoolean(CLUB, club)
    }

    /**
     * 获取新人Club
     */
    fun getClub(): Boolean {
        return getBoolean(CLUB, false)
    }

    /**
     * 存储钻石列表
     */
    fun putWalletGoodsList(packageList: List<PackageListItem>?) {
        // A null list is logged and skipped, which leaves any earlier saved list in place; an
        // empty list is still serialised and overwrites it.
        if (packageList == null) {
            Log.e("Header-UserDetaSaveUtil-PackageListItem", "packageList is null")
            return
        }
        val gson = Gson()
        val json = gson.toJson(packageList)
        // getWalletGoodsList reads back from this same literal key.
        putString("wallet_goods_list", json)
    }

    /**
     * 获取钻石列表
     */
    fun getWalletGoodsList(): List<PackageListItem> {
        try {
            val json = getString("wallet_goods_list")
            if (StringUtils.isEmpty(json)) {
                return mutableListOf()
            }
            val gson = Gson()
            // The TypeToken keeps the generic element type, which Gson needs to build
            // PackageListItem objects rather than generic maps.
            return gson.fromJson(json, object : TypeToken<MutableList<PackageListItem>>() {}.type)
        } catch (e: Exception) {
            // Any read or parse failure is logged and falls through to an empty list, so callers
            // never receive an exception from this method.
            Log.e("Header-UserDetaSaveUtil", e.toString())
        }
        return mutableListOf()
    }

    /**
     * 存储购买流水
     */
    fun putPurchaseList(packageList: List<SpPurchase>?) {
        // The same null rule as the wallet list applies here: null is logged and the stored list
        // is left unchanged.
        if (packageList == null) {
            Log.e("Header-UserDetaSaveUtil-SpPurchase", "purchase_list is null")
            return
        }
        val gson = Gson()
        val json = gson.toJson(packageList)
        putString("purchase_list", json)
    }

    /**
     * 获取购买流水
     */
    fun getPurchaseList(): MutableList<SpPurchase> {
        try {
            val json = getString("purchase_list")
            if (StringUtils.isEmpty(json)) {
                return mutableListOf()
            }
            val gson = Gson()
            return gson.fromJson(json, object : TypeToken<MutableList<SpPurchase>>() {}.type)
        } catch (e: Exception) {
            Log.e("Header-UserDetaSaveUtil", e.toString())
        }
        return mutableListOf()
    }

    /**
     * 存储transacionId的SpTransationId
     */
    fun putSpTransactionIDList(list: List<SpTransactionId>) {
        // An empty incoming list is logged and ignored, so it can never clear the stored order
        // list.
        if (list.size <= 0) {
            Log.e("Header-UserDetaSaveUtil-SpTransactionID", "spTransactionIdList size is 0")
            return
        }
        // Merging starts from the list currently stored; the result is written back under
        // xunta_Order_list.
        val spTransactionIDList = getSpTransactionIDList()
        Log.e("Header-UserDetaSaveUtil-list：", list.toString())
        // When stored entries exist, only their TransactionsId values are updated by matching
        // skus, and incoming entries whose skus match no stored entry are not added.
        if (spTransactionIDList.size > 0) {
            // Because i runs from last to first, the earliest of several incoming entries that
            // share one skus is applied last and wins: stored [A:t1] with incoming [A:t2, A:t3]
            // ends as [A:t2].
            for (i in list.size - 1 downTo 0) {
                for (j in spTransactionIDList.size - 1 downTo 0) {
                    if (list[i].skus == spTransactionIDList[j].skus) {
                        spTransactionIDList[j].TransactionsId =
                            list[i].TransactionsId
                    }
                }
            }
            val gson = Gson()
            val json = gson.toJson(spTransactionIDList)
            putString("xunta_Order_list", json)
            Log.e("Header-UserDetaSaveUtil-spTransactionIdList：", spTransactionIDList.toString())
        } else {
            // When nothing is stored yet, the incoming list is saved as it stands.
            val gson = Gson()
            val json = gson.toJson(list)
            putString("xunta_Order_list", json)
        }
    }

    /**
     * 获取transacionId的SpTransationId
     */
    fun getSpTransactionIDList(): MutableList<SpTransactionId> {
        try {
            // Reads the key that putSpTransactionIDList writes; blank or unparsable text gives a
            // fresh empty mutable list that callers may modify.
            val json = getString("xunta_Order_list")
            if (StringUtils.isEmpty(json)) {
                return mutableListOf()
            }
            val gson = Gson()
            return gson.fromJson(json, object : TypeToken<MutableList<SpTransactionId>>() {}.type)
        } catch (e: Exception) {
            Log.e("Header-UserDetaSaveUtil", e.toString())
        }
        return mutableListOf()
    }


    fun putTargetNo(targetNo: String) {
        putString(TARGET_NO, targetNo)
    }

    /**
     * 读取targetNo,String
     */
    fun getTargetNo(): String {
        return getString(TARGET_NO)
    }

    fun putPaymentStatus(state: Int) {
        putInt(PAYMENT_STATUS, state)
    }

    /**
     * 读取支付状态,int
     */
    fun getPaymentStatus(): Int {
        // Returns 0 when no status has been stored.
        return getInt(PAYMENT_STATUS)
    }

    fun putUserSourceType(sourceType: String) {
        putString(USER_SOURCE_TYPE, sourceType)
    }

    /**
     * 读取userSourceType,String
     */
    fun getUserSourceType(): String {
        return getString(USER_SOURCE_TYPE)
    }

    // Property form of the getters above, as callers read them.
    val gender: Int
        /**
         * A property getter named gender would compile to getGender() and clash on the JVM with
         * the function above, so JvmName renames each getter, here to genderValue, while Kotlin
         * callers still read UserDataSaveUtil.gender.
         */
        @JvmName("genderValue") get() = getGender()
    val verificationState: Int
        @JvmName("verificationStateValue") get() = getVerificationState()
    val burn: Boolean
        @JvmName("burnValue") get() = getBurn()
    val userID: Int
        @JvmName("userIDValue") get() = getUserID()
    val targetNo: String
        @JvmName("targetNoValue") get() = getTargetNo()
    val club: Boolean
        @JvmName("clubValue") get() = getClub()
    val userNo: String
        @JvmName("userNoValue") get() = getUserNo()
    val locationLng: Double
        @JvmName("locationLngValue") get() = getLocationLng()
    val locationLat: Double
        @JvmName("locationLatValue") get() = getLocationLat()
    val locationCity: String
        @JvmName("locationCityValue") get() = getLocationCity()
    val isRecharge: Boolean
        /**
         * The default JVM getter for the property isRecharge would also be isRecharge(), matching
         * the function above, so it too is renamed.
         */
        @JvmName("isRechargeValue") get() = isRecharge()
}
