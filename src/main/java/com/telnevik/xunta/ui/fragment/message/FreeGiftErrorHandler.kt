package com.telnevik.xunta.ui.fragment.message

import com.zentevel.utillibrary.utils.save.ConversationDataSaveUtil
import me.hgj.jetpackmvvm.network.AppException

class FreeGiftErrorHandler(
    private val fragment: MainMessageFragment
) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        if (it.errorMsg == "120203") {
            fragment.updateFreeGift()
            return
        }
        if (ConversationDataSaveUtil.getFreeGiftAmount() < 5) {
            fragment.startFreeGiftRefreshCountdown()
        }
    }
}
