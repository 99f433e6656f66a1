/*
 * Saves the consume state on MainActivity, then shows a centered toast of the language tip at
 * index 6 unless the call was renewed or coins suffice.
 */
package com.telnevik.xunta.ui.activity

import com.telnevik.xunta.model.call.ConsumeStateData
import com.zentevel.utillibrary.utils.toast.ToastUtils

/**
 * functin:显示金币耗尽提示
 */
class ConsumeStateToastAction(private val activity: MainActivity, private val data: ConsumeStateData?) {

    //----------------------------------------------------------------------------------------执行的动作
    fun run() {
        activity.consumeStateData = data
        // Null data or null flags fail both checks, so the toast shows.
        if (data?.renewedFlag != true && data?.coinEnoughFlag != true) ToastUtils.toastCenter(activity.appViewModel.language.value?.universal?.voice?.tip?.get(6))
    }
}
