/*
 * Only the status "refused" has effect: it toasts the refused-call text, sets the anchor call
 * window to state 2, dismisses it and leaves the channel; null or other statuses do nothing.
 */
package com.telnevik.xunta.ui.activity

import com.telnevik.language.languageModel.Language
import com.telnevik.xunta.model.anchor.AnchorInvitationStatus
import com.zentevel.utillibrary.utils.toast.ToastUtils

class ObservableAudioCallRequireInviteStatus(private val activity: MainActivity) :
    (AnchorInvitationStatus?) -> Unit {
    override operator fun invoke(invitation: AnchorInvitationStatus?) {
        if (invitation?.invitationStatus == "refused") {
            ToastUtils.toastCenter((activity.appViewModel.language.value as? Language)?.universal?.refusedCall)
            activity.anchorCallWindow?.setCurrentState(2)
            activity.anchorCallWindow?.dismiss()
            activity.xuntaCallService?.leaveChannel()
        }
    }
}
