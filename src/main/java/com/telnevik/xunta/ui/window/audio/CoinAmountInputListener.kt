/*
 * Checks the coin amount typed into an input window and, if it passes, hides the keyboard, closes
 * the tips window, stores the amount in AudioCallCheck.ladyAmountPerMinute and reports it through
 * block with the set-coins tag.
 */
package com.telnevik.xunta.ui.window.audio

import android.text.TextUtils
import android.view.View
import com.telnevik.xunta.app.util.CacheUtil
import com.zentevel.utillibrary.utils.blankj.KeyboardUtils
import com.zentevel.utillibrary.utils.toast.ToastUtils

class CoinAmountInputListener(val block: (String, Any) -> Unit) :
    (View, String) -> Unit {
    override fun invoke(
        inputWindow: View,
        amount: String
    ) {
        // The empty check runs first so toInt is never reached on an empty string; a value such as
        // 25 is rejected because 25 % 10 is 5, as is anything below AudioCallCheck.smallestAmount,
        // and either case shows a toast and returns with nothing stored.
        if (TextUtils.isEmpty(amount) || (amount.toInt() < AudioCallCheck.smallestAmount) || (amount.toInt() % 10 != 0)) {
            ToastUtils.toastCenter(
                CacheUtil.getLanguage()?.universal?.voice?.inputTip?.get(
                    1
                )
            )
            return
        }
        KeyboardUtils.hideSoftInput(inputWindow)
        AudioCallCheck.simpleCenterTipsWindow?.dismiss()
        AudioCallCheck.ladyAmountPerMinute = amount.toInt()
        block.invoke("TAG_BLOCK_SET_COINS_PER_MINUTES", amount)
    }
}
