/*
 * Saves the voice call cost from a member settings result as the per-minute audio consumption.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.model.setting.MemberSettingsResult
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil

/*
 * @Title：VoiceCallCostHandler
 * @Describe：语音通话费用查询结果回调
 */
internal object VoiceCallCostHandler : (MemberSettingsResult?) -> Unit {
    override fun invoke(result: MemberSettingsResult?) {
        uploadAudioConsumption(result?.voice_call_cost)
    }
}

/**
 * A null or zero cost is stored as 0, and any other value is stored as is: 20 stores 20, null
 * stores 0.
 */
private fun uploadAudioConsumption(voice: Int?) {
    if ((voice ?: 0) != 0) {
        voice?.let {
            UserDataSaveUtil.putAudioConsumptionCoinsPerMinutes(it)
        }
    } else {
        UserDataSaveUtil.putAudioConsumptionCoinsPerMinutes(0)
    }
}
