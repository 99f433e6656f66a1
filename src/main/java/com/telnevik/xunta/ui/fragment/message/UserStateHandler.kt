package com.telnevik.xunta.ui.fragment.message

import android.os.Bundle
import com.telnevik.xunta.R
import com.telnevik.xunta.model.member.UserState
import com.garrerex.window.CenterTipWindow
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class UserStateHandler(
    private val fragment: MainMessageFragment
) : (UserState?) -> Unit {
    override fun invoke(state: UserState?) {
        if (state == null) {
            return
        }
        when {
            state.isFrozen -> fragment.activity?.let { activity ->
                CenterTipWindow.showCenterTipsWindow(
                    activity,
                    fragment.appViewModel.language.value?.universal?.accountFreezeTips,
                    null,
                    null,
                    null,
                    false,
                    false,
                    fragment.appViewModel.language.value?.universal?.confirm,
                    null,
                    AbnormalMemberCheckListener(fragment)
                )
            }

            fragment.mViewModel.checkState == fragment.mViewModel.CHECK_STATE_FOR_CHAT -> fragment.mViewModel.currentSelectMemberNo?.let { no ->
                fragment.checkUnlockedState(no)
            }

            fragment.mViewModel.checkState == fragment.mViewModel.CHECK_STATE_FOR_DETAIL -> fragment.mViewModel.currentSelectMemberNo?.let { no ->
                fragment.nav().navigateAction(
                    R.id.action_to_user_detail_fragment,
                    Bundle().apply {
                        putString("targetNo", no)
                    }
                )
            }
        }
    }
}
