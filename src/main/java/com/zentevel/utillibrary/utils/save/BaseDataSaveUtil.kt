/*
 * Persists app-wide settings and session values in MMKV under fixed string keys. Each value is
 * exposed as a Kotlin property whose getter and setter call the typed get/put helpers at the
 * bottom of the object. Those helpers fetch the MMKV instance through instanceMMKV() on every
 * call, so this object holds no state of its own and every read goes to storage. Each getter
 * supplies its own default for an absent key, and callers see that default until something is
 * written. logout() removes the session and location keys and resets the two login flags, while
 * quit() drops only the push token.
 */
package com.zentevel.utillibrary.utils.save

import android.os.Parcelable

import com.tencent.mmkv.MMKV

object BaseDataSaveUtil {

    /*App 第一次打開*/
    private const val FIRST_OPEN = "FIRST_OPEN"
    /**
     * Reads true until false is written, so a fresh install or a clearAll() counts as a first
     * open.
     */
    var firstOpen: Boolean
        get() {
            return getBoolean(FIRST_OPEN, true)
        }
        set(value) {
            putBoolean(FIRST_OPEN, value)
        }

    /*權限配置*/
    private const val NEED_LOCATION_PERMISSION_APPLY = "NEED_LOCATION_PERMISSION_APPLY"
    /**
     * These are the keys for needLocationPermissionApply and allowWindowAlter, whose properties
     * are declared further down.
     */
    private const val IS_ALLOW_WINDOW_ALTER = "IS_ALLOW_WINDOW_ALTER"


    /*是否登录*/
    private const val IS_LOGIN = "IS_LOGIN"
    var isLogin: Boolean
        get() {
            return getBoolean(IS_LOGIN, false)
        }
        set(value) {
            putBoolean(IS_LOGIN, value)
        }

    /*是否已完善资料*/
    private const val IS_COMPLETE_INFO = "IS_COMPLETE_INFO"
    /**
     * Defaults to true when unset, and logout() writes true back explicitly, so only an explicit
     * false marks the profile as incomplete.
     */
    var isCompleteInfo: Boolean
        get() {
            return getBoolean(IS_COMPLETE_INFO, true)
        }
        set(value) {
            putBoolean(IS_COMPLETE_INFO, value)
        }

    /*Token*/
    private const val TOKEN = "TOKEN"
    var token: String
        get() {
            return getString(TOKEN, "")
        }
        set(value) {
            putString(TOKEN, value)
        }
    /*Push Token*/
    private const val PUSH_TOKEN = "PUSH_TOKEN"
    /**
     * Removed by both logout() and quit(), after which the getter falls back to an empty string.
     */
    var pushToken: String
        get() {
            return getString(PUSH_TOKEN, "")
        }
        set(value) {
            putString(PUSH_TOKEN, value)
        }
    /*来源*/
    private const val SOURCE_TYPE = "SOURCE_TYPE"
    var sourceType: String
        get() {
            // Falls back to the string "1" when nothing has been stored under SOURCE_TYPE.
            return getString(
                SOURCE_TYPE,
                "1"
            )
        }
        set(value) {
            putString(SOURCE_TYPE, value)
        }



    /*位置型别纬度*/
    private const val LOCATION_LATITUDE = "LOCATION_LATITUDE"
    /**
     * Reads 0.0 when unset, so an unstored coordinate can't be told apart from a stored 0.0;
     * logout() removes both coordinates.
     */
    var latitude: Double
        get() {
            return getDouble(LOCATION_LATITUDE)
        }
        set(value) {
            putDouble(LOCATION_LATITUDE, value)
        }
    /*位置型别经度*/
    private const val LOCATION_LONGITUDE = "LOCATION_LONGITUDE"
    var longitude: Double
        get() {
            return getDouble(LOCATION_LONGITUDE)
        }
        set(value) {
            putDouble(LOCATION_LONGITUDE, value)
        }

    /*配置打开加密功能*/
    private const val ENCRYPT_STATUS = "ENCRYPT_STATUS"
    var encryptStatus: Boolean
        get() {
            return getBoolean(
                ENCRYPT_STATUS,
                false
            )
        }
        set(value) {
            putBoolean(ENCRYPT_STATUS, value)
        }
    /*是否同意协议*/
    private const val IS_AGREE_PROTOCOL = "IS_AGREE_PROTOCOL"
    var isAgreeProtocol: Boolean
        get() {
            return getBoolean(IS_AGREE_PROTOCOL, false)
        }
        set(value) {
            putBoolean(IS_AGREE_PROTOCOL, value)
        }

    /*语言 默认英文*/
    private const val LANGUAGE_TYPE = "LANGUAGE_TYPE"
    var languageType: String
        get() {
            // A stored empty string is treated the same as an absent key, and either way the
            // result is "en-US"; otherwise the stored value is read a second time and returned.
            return if (getString(LANGUAGE_TYPE, "").isEmpty()) {
                "en-US"
            } else {
                getString(LANGUAGE_TYPE, "")
            }
        }
        set(value) {
            putString(LANGUAGE_TYPE, value)
        }
    /*原始语言*/
    private const val ORIGIN_LANGUAGE = "ORIGIN_LANGUAGE"
    /**
     * Declared nullable only so callers may assign null: the setter stores an empty string in its
     * place, and the getter returns the stored string or an empty one.
     */
    var originLanguage: String?
        get() {
            return getString(ORIGIN_LANGUAGE, "")
        }
        set(value) {
            putString(ORIGIN_LANGUAGE, value ?: "")
        }
    /*地区代码*/
    private const val AREA_CODE = "AREACODE"
    var areaCode: String
        get() {
            val areaCode =
                getString(
                    AREA_CODE,
                    "66"
                )
            // Strips every plus sign from the stored or default value, so a stored "+12" reads
            // back as "12"; the setter keeps whatever it is given, plus signs included.
            return areaCode.replace("+", "")
        }
        set(value) {
            putString(AREA_CODE, value)
        }

    /*认证记录*/
    fun setVerificationLog(key: String, value: String) {
        // Writes under the caller's key unchanged, in the same namespace as the fixed keys above,
        // so passing a name such as "TOKEN" overwrites that setting.
        return putString(key, value)
    }

    /**
     * Returns an empty string for a key that was never written.
     */
    fun getVerificationLog(key: String): String {
        return getString(key, "")
    }

    /*----------------------城市数据----------------------*/
    /*城市*/
    private const val CITY = "CITY"
    var city: String
        get() {
            return getString(CITY, "")
        }
        set(value) {
            putString(CITY, value)
        }

    /*语言版本*/
    private const val LANGUAGE_VERSION = "LANGUAGE_VERSION"
    var languageVersion: Int
        get() {
            // getInt(key) defaults to 0, so this reads 0 until a version is stored.
            return getInt(LANGUAGE_VERSION)
        }
        set(value) {
            putInt(LANGUAGE_VERSION, value)
        }

    /*App最新版本*/
    private const val LATEST_VERSION = "LATEST_VERSION"
    var appLatestVersion: String
        get() {
            return getString(
                LATEST_VERSION,
                "3.5.1"
            )
        }
        set(value) {
            putString(LATEST_VERSION, value)
        }

    /*是否需要申请定位权限*/
    var needLocationPermissionApply: Boolean
        get() {
            return getBoolean(
                NEED_LOCATION_PERMISSION_APPLY,
                true
            )
        }
        set(value) {
            putBoolean(NEED_LOCATION_PERMISSION_APPLY, value)
        }

    /*定位权限拒绝次数*/
    private const val REQUEST_LOCATION_PERMISSION_TIMES = "REQUEST_LOCATION_PERMISSION_TIMES"
    /**
     * Stored as a plain Int starting at 0; nothing here increments it, so callers read it, add to
     * it and write it back themselves.
     */
    var locationPermissionRefuseTimes: Int
        get() {
            return getInt(
                REQUEST_LOCATION_PERMISSION_TIMES,
                0
            )
        }
        set(value) {
            putInt(REQUEST_LOCATION_PERMISSION_TIMES, value)
        }

    /*第一次弹出语音拨打提示Tip*/
    private const val IS_FIRST_SHOW_AUDIO_CALL_WINDOW = "IS_FIRST_SHOW_AUDIO_CALL_WINDOW"
    var firstShowAudioCallTipWindow: Boolean
        get() {
            return getBoolean(
                IS_FIRST_SHOW_AUDIO_CALL_WINDOW,
                true
            )
        }
        set(value) {
            putBoolean(IS_FIRST_SHOW_AUDIO_CALL_WINDOW, value)
        }

    /*第一次弹出视频拨打提示Tip*/
    private const val IS_FIRST_SHOW_VIDEO_CALL_WINDOW = "IS_FIRST_SHOW_VIDEO_CALL_WINDOW"
    var firstShowVideoCallTipWindow: Boolean
        get() {
            return getBoolean(
                IS_FIRST_SHOW_VIDEO_CALL_WINDOW,
                true
            )
        }
        set(value) {
            putBoolean(IS_FIRST_SHOW_VIDEO_CALL_WINDOW, value)
        }

    /*是否允许弹出Dialog*/
    var allowWindowAlter: Boolean
        get() {
            return getBoolean(
                IS_ALLOW_WINDOW_ALTER,
                false
            )
        }
        set(value) {
            putBoolean(IS_ALLOW_WINDOW_ALTER, value)
        }


    /*是否第一次分享*/
    private const val IS_FIRST_SHARE = "IS_FIRST_SHARE"
    /**
     * JvmName keeps Java callers on getIsFirstShare()/setIsFirstShare(); without it Kotlin would
     * name them isFirstShare() and setFirstShare() for an is-prefixed property.
     */
    @get:JvmName("getIsFirstShare")
    @set:JvmName("setIsFirstShare")
    var isFirstShare: Boolean
        get() {
            return getBoolean(
                IS_FIRST_SHARE,
                true
            )
        }
        set(value) {
            putBoolean(IS_FIRST_SHARE, value)
        }
    /*是否弹出女神验证框*/
    private const val SHOW_VIDEO_CALL_GODDESS_VERIFICATION_WINDOW =
        "SHOW_VIDEO_CALL_GODDESS_VERIFICATION_WINDOW"
    var isShowVideoCallGoddessVerificationWindow: Boolean
        get() {
            return getBoolean(
                SHOW_VIDEO_CALL_GODDESS_VERIFICATION_WINDOW,
                false
            )
        }
        set(value) {
            putBoolean(SHOW_VIDEO_CALL_GODDESS_VERIFICATION_WINDOW, value)
        }
    /*客服账号*/
    private const val CUSTOMER_NO = "CUSTOMER_NO"
    var customerNo: String
        get() {
            return getString(
                CUSTOMER_NO,
                "10086"
            )
        }
        set(value) {
            putString(CUSTOMER_NO, value)
        }
    /*客服名称*/
    private const val CUSTOMER_NAME = "CUSTOMER_NAME"
    var customerName: String
        get() {
            return getString(CUSTOMER_NAME, "")
        }
        set(value) {
            putString(CUSTOMER_NAME, value)
        }
    /*客服头像*/
    private const val CUSTOMER_AVATAR = "CUSTOMER_AVATAR"
    var customerAvatar: String
        get() {
            return getString(CUSTOMER_AVATAR, "")
        }
        set(value) {
            putString(CUSTOMER_AVATAR, value)
        }
    /*首页預設tab*/
    private const val HOME_PAGE_DEFAULT_TAB = "HOME_PAGE_DEFAULT_TAB"
    var homePageDefaultTab: String
        get() {
            return getString(HOME_PAGE_DEFAULT_TAB, "")
        }
        set(value) {
            putString(HOME_PAGE_DEFAULT_TAB, value)
        }

    private const val ENABLE_HOME_CALL_PAGE = "ENABLE_HOME_CALL_PAGE"
    /**
     * Each of the four home-tab switches defaults to true, so a tab stays enabled unless false has
     * been stored for its key.
     */
    var enableHomeCallTab: Boolean
        get() {
            return getBoolean(ENABLE_HOME_CALL_PAGE, true)
        }
        set(value) {
            putBoolean(ENABLE_HOME_CALL_PAGE, value)
        }

    private const val ENABLE_HOME_NEARBY_PAGE = "ENABLE_HOME_NEARBY_PAGE"
    var enableHomeNearbyTab: Boolean
        get() {
            return getBoolean(ENABLE_HOME_NEARBY_PAGE, true)
        }
        set(value) {
            putBoolean(ENABLE_HOME_NEARBY_PAGE, value)
        }

    private const val ENABLE_HOME_VIDEO_PAGE = "ENABLE_HOME_VIDEO_PAGE"
    var enableHomeVideoTab: Boolean
        get() {
            return getBoolean(ENABLE_HOME_VIDEO_PAGE, true)
        }
        set(value) {
            putBoolean(ENABLE_HOME_VIDEO_PAGE, value)
        }

    private const val ENABLE_HOME_ANCHOR_PAGE = "ENABLE_HOME_ANCHOR_PAGE"
    var enableHomeAnchorTab: Boolean
        get() {
            return getBoolean(ENABLE_HOME_ANCHOR_PAGE, true)
        }
        set(value) {
            putBoolean(ENABLE_HOME_ANCHOR_PAGE, value)
        }

    private const val GOOGLE_GAID = "GOOGLE_GAID"
    var googleGaid: String
        get() {
            return getString(GOOGLE_GAID, "")
        }
        set(value) {
            putString(GOOGLE_GAID, value)
        }

        
    private const val GOOGLE_ORDER = "GOOGLE_ORDER"
    /**
     * Assigning null is ignored by putSet and leaves any stored set in place; logout() is where
     * this key gets removed.
     */
    var googleOrderSet: Set<String>?
        get() {
            return getSet(GOOGLE_ORDER)
        }
        set(value) {
            putSet(GOOGLE_ORDER, value)
        }

    /**
     * Looks up MMKV's default instance in single-process mode on each call and asserts it is
     * non-null, so a null return throws NullPointerException; MMKV has to be initialised before
     * any property here is touched.
     */
    fun instanceMMKV(): MMKV {
        return MMKV.defaultMMKV(
            MMKV.SINGLE_PROCESS_MODE,
            "Base"
        )!!
    }

    fun putInt(key: String, value: Int) {
        instanceMMKV().encode(key, value)
    }

    /**
     * Unset keys read as 0; the two-argument overload lets callers pick another default when 0 is
     * a meaningful stored value.
     */
    fun getInt(key: String): Int {
        return instanceMMKV().decodeInt(key, 0)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return instanceMMKV().decodeInt(key, defaultValue)
    }

    fun putDouble(key: String, value: Double) {
        instanceMMKV().encode(key, value)
    }

    fun getDouble(key: String): Double = instanceMMKV().decodeDouble(key, 0.0)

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
        // A null Parcelable is skipped, so passing null never clears an existing entry.
        if (value == null) return
        instanceMMKV().encode(key, value)
    }

    /**
     * The target class comes from the runtime class of the instance passed in, so callers hand
     * over an object of the wanted type rather than a Class.
     */
    fun <T : Parcelable> getParcelable(key: String, tClass: T): Parcelable =
        instanceMMKV().decodeParcelable(key, tClass.javaClass)


    fun putSet(key: String, value: Set<String>?) {
        if (value == null) return
        instanceMMKV().encode(key, value)
    }

    fun getSet(key: String): Set<String>? {
        return instanceMMKV().decodeStringSet(key)
    }


    /**
     * Wipes every key in the instance, including flags like firstOpen and isAgreeProtocol, which
     * then return to their getter defaults.
     */
    fun clearAll() {
        instanceMMKV().clearAll()
    }

    //退出登录时清理数据
    fun logout() {
        // Each remove call fetches the instance again through instanceMMKV(); the language, area,
        // permission and tip flags are not touched and survive logout.
        instanceMMKV().remove(LOCATION_LATITUDE)
        instanceMMKV().remove(LOCATION_LONGITUDE)
        instanceMMKV().remove(CITY)
        instanceMMKV().remove(TOKEN)
        instanceMMKV().remove(PUSH_TOKEN)
        instanceMMKV().remove(GOOGLE_ORDER)
        // Written through the properties after the removals, which leaves isLogin false and
        // isCompleteInfo at its default of true.
        isLogin = false
        isCompleteInfo = true
    }

    //退出时清理推送Token
    fun quit() {
        // Removes only the push token; unlike logout(), the login token and session flags stay.
        instanceMMKV().remove(PUSH_TOKEN)
    }

}
