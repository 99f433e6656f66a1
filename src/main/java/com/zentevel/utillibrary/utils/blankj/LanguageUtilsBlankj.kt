package com.zentevel.utillibrary.utils.blankj

import android.content.res.Resources
import android.os.Build
import java.util.Locale

/**
 * The device (system) language, independent of the language the app applied to itself.
 */
object LanguageUtilsBlankj {

    const val LANGUAGE_CN_SIMPLE = "zh-CN"

    @JvmStatic
    fun getSystemLanguage(): Locale {
        val config = Resources.getSystem().configuration
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (config.locales.isEmpty) Locale.getDefault() else config.locales[0]
        } else {
            @Suppress("DEPRECATION")
            config.locale
        }
    }

    /**
     * "language-COUNTRY" of the system locale, e.g. "zh-CN", "en-US"; just the language when
     * there is no country.
     */
    @JvmStatic
    fun getLanguageTag(): String {
        val locale = getSystemLanguage()
        return if (locale.country.isNullOrEmpty()) locale.language else "${locale.language}-${locale.country}"
    }

    /**
     * The app language type for the system locale: zh-CN (simplified Chinese), zh-HK (other
     * Chinese), vi-VN, else en-US.
     */
    @JvmStatic
    fun getLanguageType(): String {
        val locale = getSystemLanguage()
        return when (locale.language) {
            "zh" -> if (locale.script == "Hans" || locale.country == "CN" || locale.country == "SG"
                || (locale.script.isNullOrEmpty() && locale.country.isNullOrEmpty())
            ) LANGUAGE_CN_SIMPLE else "zh-HK"
            "vi" -> "vi-VN"
            else -> "en-US"
        }
    }
}
