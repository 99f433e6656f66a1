package com.telnevik.xunta.model.dynamic

import com.telnevik.xunta.dao.DynamicTranslateEntity

/**
 *Describe: 解析翻译跟随返回事件
 *
 */
data class TranslateTextEvent (var dynamicTranslateEntity : DynamicTranslateEntity, var isNeedGoogleTranslate: Boolean)
