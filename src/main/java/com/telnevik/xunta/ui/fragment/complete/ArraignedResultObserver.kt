/*
 * Copies seven boolean flags from an ArraignedResult into UserDataSaveUtil, with one put call per
 * flag.
 */
package com.telnevik.xunta.ui.fragment.complete

import com.telnevik.xunta.model.version.arraigned.ArraignedResult
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil

object ArraignedResultObserver : (ArraignedResult?) -> Unit{

    /**
     * A null result, or a null flag inside it, is saved as false, so all seven put calls run even
     * when result is null.
     */
    override fun invoke(result: ArraignedResult?) {
        UserDataSaveUtil.putBurn(result?.hide_burn ?: false)
        UserDataSaveUtil.putSendVip(result?.vip_by_register ?: false)
        UserDataSaveUtil.putRedpacket(result?.hide_redpacket ?: false)
        UserDataSaveUtil.putAvatar(result?.not_required_avatar ?: false)
        UserDataSaveUtil.putFridens(result?.hide_invite_friends ?: false)
        UserDataSaveUtil.putWithdraw(result?.hide_wd ?: false)
        UserDataSaveUtil.putClub(result?.hide_club ?: false)
    }

}
