/*
 * Saves the video call cost from a member settings result as the per-minute video consumption.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.model.setting.MemberSettingsResult
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil

/*
 * @Title：VideoCallCostHandler
 * @Describe：视频通话费用查询结果回调
 */
internal object VideoCallCostHandler : (MemberSettingsResult?) -> Unit {
    override fun invoke(result: MemberSettingsResult?) {
        uploadVideoConsumption(result?.video_call_cost)
    }
}

/**
 * A null or zero cost is stored as 0, and any other value is stored as is: 30 stores 30, null
 * stores 0.
 */
private fun uploadVideoConsumption(video: Int?) {
    if ((video ?: 0) != 0) {
        video?.let {
            UserDataSaveUtil.putVideoConsumptionCoinsPerMinutes(it)
        }
    } else {
        UserDataSaveUtil.putVideoConsumptionCoinsPerMinutes(0)
    }
}
