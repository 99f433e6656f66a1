/*
 * Keeps member, version, language, location and login state in memory, backed by the persistent
 * stores UserDataSaveUtil and BaseDataSaveUtil. Most getters load from storage on the first call
 * while the field is null, and then return the in-memory value. Setters update both memory and
 * storage. setMemberInfo and setVersion are the only places that change the login flag, and
 * passing null to setMemberInfo also clears the photo URL and marks the user logged out.
 */
package com.telnevik.xunta.app.util

import android.util.Log

import com.google.gson.Gson
import com.telnevik.language.LanguageUtil
import com.telnevik.language.languageModel.Language
import com.telnevik.xunta.model.location.Location
import com.telnevik.xunta.model.member.MemberInfo
import com.telnevik.xunta.model.origin.OriginLanguageResult
import com.telnevik.xunta.model.version.Version
import com.zentevel.utillibrary.utils.blankj.GsonUtils
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil

import me.hgj.jetpackmvvm.ext.util.toJson

object CacheUtil {
    private var memberInfo: MemberInfo? = null
    private var version: Version? = null
    private var languageBean: Language? = null
    private var originLanguage: OriginLanguageResult? = null
    private var location: Location? = null
    /**
     * This flag is not restored from storage, so after a restart it stays false until
     * setMemberInfo or setVersion runs, even if a member is still stored.
     */
    private var isLogin: Boolean? = false
    private var photoUrl: String? = null

    /**
     * A blank value means the language type has not been resolved yet.
     */
    private var savedLanguageType = ""

    /**
     * A non-null member is also copied into separate stored keys. Fields that are null are
     * skipped, so the value stored earlier for that key stays in place.
     */
    fun setMemberInfo(mInfo: MemberInfo?) {
        if (mInfo == null) {
            memberInfo = null
            UserDataSaveUtil.putParcelable("MemberInfo", null)
            setPhotoUrl(null)
            setIsLogin(false)
        } else {
            memberInfo = mInfo
            UserDataSaveUtil.putParcelable("MemberInfo", mInfo)
            Log.e("Header-User-Info", "setMemberInfo gender: ${mInfo.gender}  MemberNo: ${mInfo.no}")
            mInfo.gender?.also { UserDataSaveUtil.putGender(it) }
            mInfo.no?.also { UserDataSaveUtil.putUserNo(it) }
            mInfo.id?.run { UserDataSaveUtil.putUserID(this) }
            mInfo.type?.run {
                UserDataSaveUtil.putGirlType(this)
            }
            // Only isRecharge == 1 counts as recharged; any other number, or null, is stored as
            // false.
            UserDataSaveUtil.putIsRecharge(mInfo.isRecharge == 1)
            // The same type value is stored twice, once as the girl type and once as the
            // verification state.
            mInfo.type?.run {
                UserDataSaveUtil.putVerificationState(this) //真人认证状态
            }
            setIsLogin(true)
        }
    }

    /**
     * If nothing is stored, the field stays null and every later call tries the stored value
     * again.
     */
    fun getBaseMemberInfo(): MemberInfo? {
        if (memberInfo == null) {
            memberInfo = UserDataSaveUtil.instanceMMKV().decodeParcelable("MemberInfo", MemberInfo::class.java)
        }
        return memberInfo
    }

    fun setVersion(mVersion: Version?) {
        if (mVersion == null) {
            version = null
            BaseDataSaveUtil.putParcelable("Version", null)
        } else {
            version = mVersion
            BaseDataSaveUtil.putParcelable("Version", mVersion)
            // These fallbacks apply when the server omits a section: encryption defaults to on,
            // the customer number and name default to "10086", and the avatar defaults to an empty
            // string. appLatestVersion keeps its old value when no version is given.
            BaseDataSaveUtil.encryptStatus = mVersion.func?.eNABLEENCRYPT ?: true
            BaseDataSaveUtil.customerNo = mVersion.customerCenter?.customerNo ?: "10086"
            BaseDataSaveUtil.customerName = mVersion.customerCenter?.customerName ?: "10086"
            BaseDataSaveUtil.customerAvatar = mVersion.customerCenter?.customerIcon ?: ""
            mVersion.androidGoogle?.version?.also { BaseDataSaveUtil.appLatestVersion = it }
            // The login flag is recomputed from whether a member is cached or stored.
            setIsLogin(getBaseMemberInfo() != null)
        }

    }

    fun getVersion(): Version? {
        if (version == null) {
            version = BaseDataSaveUtil.instanceMMKV().decodeParcelable("Version", Version::class.java)
        }
        return version
    }

    fun setLanguage(language: Language) {
        languageBean = language
        BaseDataSaveUtil.putString("Language", GsonUtils.toJson(language))
    }

    /**
     * return the saved language bean, or the default one
     */
    fun getLanguage(): Language {
        // A missing or blank stored string falls back to the default language. The elvis operator
        // on the return covers the case where parsing yields null.
        if (languageBean == null) {
            val languageStr = BaseDataSaveUtil.instanceMMKV().getString("Language", "")
            languageBean = if (languageStr.isNullOrBlank()) {
                LanguageUtil.getDefaultLanguageBean()
            } else {
                GsonUtils.fromJson(languageStr, Language::class.java)
            }
        }
        return languageBean ?: LanguageUtil.getDefaultLanguageBean()
    }

    /**
     * Set the origin language by the origin language bean
     */
    fun setOriginLanguage(language: OriginLanguageResult) {
        originLanguage = language
        BaseDataSaveUtil.originLanguage = language.toJson()
    }

    /**
     * Get the language bean of origin language
     */
    fun getOriginLanguage(): OriginLanguageResult? {
        if (originLanguage == null) {
            // If no origin language is stored, Gson returns null, and the lookup is retried on the
            // next call.
            originLanguage = Gson().fromJson(BaseDataSaveUtil.originLanguage, OriginLanguageResult::class.java)
        }
        return originLanguage
    }

    /**
     * @param languageType language saved in the phone, like zh
     */
    fun setLanguageType(languageType: String) {
        savedLanguageType = languageType
        BaseDataSaveUtil.languageType = languageType
    }

    /**
     * return language saved in the phone, like zh
     */
    fun getLanguageType(): String {
        // Lookup order is the cached value, then the stored value, then the system language from
        // LanguageUtil. The resolved value is cached, so later changes to the stored value are not
        // picked up in this process.
        return if (savedLanguageType.isBlank()) {
            val type = if (BaseDataSaveUtil.languageType.isNullOrEmpty()) {
                LanguageUtil.getLanguageType()
            } else {
                BaseDataSaveUtil.languageType
            }
            savedLanguageType = type
            return type
        } else {
            savedLanguageType
        }
    }

    fun getLocation(): Location {
        if (location == null) {
            // The location is built once from the stored latitude, longitude and city. Nothing
            // here resets it, so later changes to those stored values are not reflected.
            location = Location(BaseDataSaveUtil.latitude, BaseDataSaveUtil.longitude, BaseDataSaveUtil.city)
        }
        return location!!
    }

    private fun setIsLogin(isLogin: Boolean) {
        CacheUtil.isLogin = isLogin
    }

    fun getIsLogin(): Boolean? {
        return isLogin
    }

    fun setPhotoUrl(photoUrl: String?) {
        this.photoUrl = photoUrl
    }

    fun getPhotoUrl(): String? {
        return photoUrl
    }

    /**
     * Only the photo URL is reset here; the member, version, language and their stored copies are
     * left unchanged.
     */
    fun clearAll() {
        setPhotoUrl(null)
    }

    // Property form of the getters above, as callers read them.
    val language: Language
        @JvmName("languageValue") get() = getLanguage()
    val languageType: String
        @JvmName("languageTypeValue") get() = getLanguageType()
}
