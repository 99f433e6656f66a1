package com.telnevik.basemodule.error

import com.telnevik.language.LanguageUtil
import com.telnevik.language.languageModel.ErrorTips

/**
 * Turns a server error into a text for the user. Failed requests carry the server's errorCode
 * (for example "110306") as their message; the text is the language package's errorTips entry
 * "error" + code.
 */
object ErrorUtil {

    /**
     * @param errorMsg the error code, or any other failure message
     * @param errorTips tips of the shown language; null (language not loaded yet) uses the stored
     * package of the current language
     * @return the localized tip, else errorMsg itself, else ""
     */
    @JvmStatic
    fun getErrorTips(errorMsg: String?, errorTips: ErrorTips?): String {
        val code = errorMsg?.trim()
        if (code.isNullOrEmpty()) return ""
        val tips = errorTips ?: LanguageUtil.getLanguageBean(null).errorTips
        val text = tips?.getTips(code) ?: tips?.get(code)
        return if (text.isNullOrEmpty()) errorMsg.orEmpty() else text
    }
}
