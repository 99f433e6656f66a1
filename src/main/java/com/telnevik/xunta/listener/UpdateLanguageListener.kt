/*
 * Callback reporting whether a language change succeeded, via updateState.
 */
package com.telnevik.xunta.listener

/**
 * @描述 修改语言回调
 */
interface UpdateLanguageListener {
    fun onUpdateResult(updateState: Boolean)
}
