/*
 * Saves the voice call cost per minute from member settings as the audio consumption rate. It
 * stores 0 when the result or its voice_call_cost is null or zero.
 */
package com.telnevik.xunta.ui.fragment.home

import com.telnevik.xunta.model.setting.MemberSettingsResult
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil

/**
 * 请求语音成功后处理对应逻辑
 */
internal object VoiceCallCostSaver : (MemberSettingsResult?) -> Unit {

    override fun invoke(result: MemberSettingsResult?) {
        val cost = result?.voice_call_cost ?: 0
        if (cost == 0) {
            UserDataSaveUtil.putAudioConsumptionCoinsPerMinutes(0)
            return
        }
        // Only a non-null, non-zero cost reaches this line, and it is stored as it is; for
        // example, 20 is saved as 20.
        result?.voice_call_cost?.let {
            UserDataSaveUtil.putAudioConsumptionCoinsPerMinutes(it)
        }
    }
}
