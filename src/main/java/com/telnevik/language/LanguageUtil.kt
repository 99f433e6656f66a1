package com.telnevik.language

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telnevik.language.languageModel.ErrorTips
import com.telnevik.language.languageModel.Language
import com.telnevik.language.languageModel.Universal
import com.telnevik.language.util.ContextUtil
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Language packages (the app's texts) per language type: zh-CN, zh-HK, vi-VN, en-US.
 *
 * A package downloaded from the server is stored with saveLanguagePackage and read back with
 * getLanguageBean. Without a stored package the default one is used: the app asset
 * "language/<type>.json" (then "language/en-US.json") when present, else an empty package whose
 * texts are all null.
 */
object LanguageUtil {

    const val ZH_CN = "zh-CN"
    const val ZH_HK = "zh-HK"
    const val VI_VN = "vi-VN"
    const val EN_US = "en-US"

    private const val TAG = "Header-Language-Package"
    private const val PACKAGE_KEY = "LANGUAGE_PACKAGE_"
    private const val ASSET_DIR = "language/"

    private val gson = Gson()
    private val languageBeans = ConcurrentHashMap<String, Language>()
    private val defaultBeans = ConcurrentHashMap<String, Language>()

    /**
     * The phone's language as one of the supported types. Traditional Chinese (Hant, or TW, HK,
     * MO) gives zh-HK, other Chinese zh-CN, Vietnamese vi-VN, anything else en-US.
     */
    @JvmStatic
    fun getLanguageType(): String {
        val locale = Locale.getDefault()
        return when (locale.language) {
            "zh" -> if (locale.script == "Hant" || locale.country in listOf("TW", "HK", "MO")) ZH_HK else ZH_CN
            "vi" -> VI_VN
            else -> EN_US
        }
    }

    /**
     * The language the app currently uses: the saved choice (English until one is saved).
     */
    @JvmStatic
    fun getCurrentLanguageType(): String = BaseDataSaveUtil.languageType

    /**
     * The language package of languageType (the current type when null): the stored package, else
     * the default one. Never null.
     */
    @JvmStatic
    fun getLanguageBean(languageType: String?): Language {
        val type = if (languageType.isNullOrEmpty()) getCurrentLanguageType() else languageType
        languageBeans[type]?.let { return it }
        val stored = parse(BaseDataSaveUtil.getString(PACKAGE_KEY + type, ""))
        if (stored != null) {
            languageBeans[type] = stored
            return stored
        }
        return getDefaultLanguageBean(type)
    }

    /**
     * The built-in package of the current language.
     */
    @JvmStatic
    fun getDefaultLanguageBean(): Language = getDefaultLanguageBean(getCurrentLanguageType())

    private fun getDefaultLanguageBean(languageType: String): Language {
        defaultBeans[languageType]?.let { return it }
        val bean = parse(readAsset(languageType)) ?: parse(readAsset(EN_US)) ?: emptyLanguage()
        defaultBeans[languageType] = bean
        return bean
    }

    /**
     * Stores a package downloaded from the server. Returns false when the JSON is not a language
     * package; the stored package is then left as it was.
     */
    @JvmStatic
    fun saveLanguagePackage(languageType: String, json: String?): Boolean {
        val bean = parse(json) ?: return false
        BaseDataSaveUtil.putString(PACKAGE_KEY + languageType, json!!)
        languageBeans[languageType] = bean
        return true
    }

    private fun parse(json: String?): Language? {
        if (json.isNullOrBlank()) return null
        return try {
            gson.fromJson(json, Language::class.java)
        } catch (e: JsonParseException) {
            Log.e(TAG, "parse: ${e.message}")
            null
        }
    }

    private fun readAsset(languageType: String): String? {
        return try {
            ContextUtil.getApplicationContext().assets.open("$ASSET_DIR$languageType.json")
                .bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: Exception) {
            null
        }
    }

    private fun emptyLanguage() = Language(errorTips = ErrorTips(), universal = Universal())
}
