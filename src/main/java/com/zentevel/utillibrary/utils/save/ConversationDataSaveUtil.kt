/*
 * Stores chat settings in MMKV. These are the paid-content switches, a burn-after-reading flag,
 * per-member locked state, the paid-message tip flag, and the automatic free-gift number and its
 * capped count. The paid and burn flags go through MMKV's own SharedPreferences-style
 * putBoolean/getBoolean. The rest use the encode/decode wrappers at the bottom. All of them get
 * the instance from instanceMMKV() on each call.
 */
package com.zentevel.utillibrary.utils.save

import android.os.Parcelable

import com.tencent.mmkv.MMKV

object ConversationDataSaveUtil {

    /*配置文本消息付费状态*/
    private const val ENABLE_TEXT_PAID = "ENABLE_TEXT_PAID"
    fun setEnableTextPaid(value: Boolean) {
        instanceMMKV().putBoolean(ENABLE_TEXT_PAID, value)
    }
    /**
     * All five paid-content flags, like the burn flag below, read false until true is stored.
     */
    fun getEnableTextPaid() = instanceMMKV().getBoolean(ENABLE_TEXT_PAID, false)

    /*配置图片付费状态*/
    private const val ENABLE_IMAGE_PAID = "ENABLE_IMAGE_PAID"
    fun setEnableImagePaid(value: Boolean) {
        instanceMMKV().putBoolean(ENABLE_IMAGE_PAID, value)
    }
    fun getEnableImagePaid() = instanceMMKV().getBoolean(ENABLE_IMAGE_PAID, false)

    /*配置视频付费状态*/
    private const val ENABLE_VIDEO_PAID = "ENABLE_VIDEO_PAID"
    fun setEnableVideoPaid(value: Boolean) {
        instanceMMKV().putBoolean(ENABLE_VIDEO_PAID, value)
    }
    fun getEnableVideoPaid() = instanceMMKV().getBoolean(ENABLE_VIDEO_PAID, false)

    /*配置语音付费状态*/
    private const val ENABLE_AUDIO_PAID = "ENABLE_AUDIO_PAID"
    fun setEnableAudioPaid(value: Boolean) {
        instanceMMKV().putBoolean(ENABLE_AUDIO_PAID, value)
    }
    fun getEnableAudioPaid() = instanceMMKV().getBoolean(ENABLE_AUDIO_PAID, false)

    /*配置位置付费状态*/
    private const val ENABLE_LOCATION_PAID = "ENABLE_LOCATION_PAID"
    fun setEnableLocationPaid(value: Boolean) {
        instanceMMKV().putBoolean(ENABLE_LOCATION_PAID, value)
    }
    fun getEnableLocationPaid() = instanceMMKV().getBoolean(ENABLE_LOCATION_PAID, false)

    /*閱後即焚*/
    private const val BurnAfterReading = "BurnAfterReading"
    fun setBurnAfterReading(value: Boolean) {
        instanceMMKV().putBoolean(BurnAfterReading, value)
    }
    fun getBurnAfterReading() = instanceMMKV().getBoolean(BurnAfterReading, false)

    /**
     * The member number itself is the key, without any prefix, so it shares the store with the
     * fixed keys here; a member never written reads false.
     */
    fun setConversationLockedState(memberNo: String, value: Boolean) {
        putBoolean(memberNo, value)
    }

    fun getConversationLockedState(memberNo: String): Boolean {
        return getBoolean(memberNo, false)
    }

    private const val TIP_PAID_MESSAGE_WINDOW_SHOW = "TIP_PAID_MESSAGE_WINDOW_SHOW"

    /**
     * 顯示收費對話提示
     * 值為 true 反之為 false
     */
    fun setTipPaidMessageWindowShow(value: Boolean) {
        putBoolean(TIP_PAID_MESSAGE_WINDOW_SHOW, value)
    }

    /**
     * Reads true until false is stored.
     */
    fun getTipPaidMessageWindowShow(): Boolean =
        getBoolean(TIP_PAID_MESSAGE_WINDOW_SHOW, true)

    /*自动赠送礼物编号*/
    private const val FREE_GIFT_NO = "FREE_GIFT_NO"
    fun putFreeGiftNo(value: String) {
        putString(FREE_GIFT_NO, value)
    }

    /*自动赠送礼物编号*/
    fun getFreeGiftNo(): String {
        return getString(FREE_GIFT_NO, "")
    }

    /*自动赠送礼物次数*/
    private const val FREE_GIFT_AMOUNT = "FREE_GIFT_AMOUNT"
    fun putFreeGiftAmount(value: Int) {
        // Clamps to MAXIMUM_GIFT_VALUE, so 7 is stored as 5 and 3 as 3; values below zero pass
        // through unchanged.
        if (value >= MAXIMUM_GIFT_VALUE) {
            putInt(FREE_GIFT_AMOUNT, MAXIMUM_GIFT_VALUE)
        } else {
            putInt(FREE_GIFT_AMOUNT, value)
        }
    }

    /*自动赠送礼物 max*/
    const val MAXIMUM_GIFT_VALUE = 5
    /**
     * Reads 0 when no count has been stored; a count written through putFreeGiftAmount never
     * exceeds MAXIMUM_GIFT_VALUE.
     */
    fun getFreeGiftAmount(): Int {
        return getInt(FREE_GIFT_AMOUNT, 0)
    }

    /**
     * Uses the same single-process default-instance lookup as BaseDataSaveUtil, with its own
     * second argument and the same NullPointerException on a null return.
     */
    fun instanceMMKV(): MMKV {
        return MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE, "Conversation")!!
    }


    fun putInt(key: String, value: Int) {
        instanceMMKV().encode(key, value)
    }

    fun getInt(key: String): Int {
        return instanceMMKV().decodeInt(key, 0)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return instanceMMKV().decodeInt(key, defaultValue)
    }

    fun putDouble(key: String, value: Double) {
        instanceMMKV().encode(key, value)
    }

    fun getDouble(key: String): Double {
        return instanceMMKV().decodeDouble(key, 0.0)
    }

    fun putLong(key: String, value: Long) {
        instanceMMKV().encode(key, value)
    }

    fun getLong(key: String): Long {
        return instanceMMKV().decodeLong(key, 0L)
    }

    fun putBoolean(key: String, value: Boolean) {
        instanceMMKV().encode(key, value)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        instanceMMKV().decodeBool(key, defaultValue)

    fun putString(key: String, value: String) {
        instanceMMKV().encode(key, value)
    }

    fun getString(key: String, defaultValue: String): String =
        instanceMMKV().decodeString(key, defaultValue)

    fun putParcelable(key: String, value: Parcelable?) {
        // Unlike BaseDataSaveUtil.putParcelable, a null value is passed straight to encode here
        // rather than skipped.
        instanceMMKV().encode(key, value)
    }

    /**
     * The decode class is the runtime class of the instance given, not a Class argument.
     */
    fun <T : Parcelable> getParcelable(key: String, tClass: T): Parcelable =
        instanceMMKV().decodeParcelable(key, tClass.javaClass)

    /**
     * Removes every key in this instance, including per-member lock states and gift data.
     */
    fun clearAll() {
        instanceMMKV().clearAll()
    }

    // Property form of the getters above, as callers read them.
    val freeGiftAmount: Int
        /**
         * JvmName avoids a JVM signature clash: the property's default getter name,
         * getFreeGiftAmount, would collide with the function of that name, and the same holds for
         * the tip flag below.
         */
        @JvmName("freeGiftAmountValue") get() = getFreeGiftAmount()
    val tipPaidMessageWindowShow: Boolean
        @JvmName("tipPaidMessageWindowShowValue") get() = getTipPaidMessageWindowShow()
}
