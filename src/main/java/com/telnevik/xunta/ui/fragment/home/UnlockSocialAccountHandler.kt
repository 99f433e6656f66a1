/*
 * Runs after a member's social accounts are unlocked. When the user came to chat, it just opens
 * the chat. Otherwise it rebuilds the fragment's social account list from the returned Facebook
 * and Line entries and asks the fragment to check the accounts again for that member.
 */
package com.telnevik.xunta.ui.fragment.home

import android.text.TextUtils

import com.telnevik.xunta.R
import com.telnevik.xunta.model.member.MemberSocialAccount
import com.garrerex.window.model.SelectedBean
import com.zentevel.utillibrary.weight.layoutmanager.chipslayoutmanager.util.log.Log

internal class UnlockSocialAccountHandler(private val fragment: UserDetailFragment) {

    operator fun invoke(account: MemberSocialAccount?) {
        if (fragment.isChat) {
            fragment.startToChat()
        } else {
            fragment.socialAccountList.clear()
            // Each account is added only if it is non-empty, so the list can end up with zero, one
            // or two entries.
            if (account?.facebook != null && !TextUtils.isEmpty(account.facebook))
                fragment.socialAccountList.add(
                    SelectedBean(
                        account.facebook ?: "", "",
                        R.mipmap.icon_kind_facebook2, false
                    )
                )
            if (account?.line != null && !TextUtils.isEmpty(account.line))
                fragment.socialAccountList.add(
                    SelectedBean(
                        account.line ?: "", "",
                        R.mipmap.icon_kind_line2, false
                    )
                )
            fragment.requireCheckSocialAccount(fragment.memberId.toString())
            Log.e("解锁成功", "解锁成功")
        }
    }
}
