/*
 * Reacts to the result of a social-account unlock check on the user detail screen. When the
 * content reports unlocked, it rebuilds the fragment's socialAccountList from the returned
 * Facebook, Line and Instagram values and shows them through mSocialAdapter. Otherwise, and only
 * when the fragment's manual flag is set, it opens mPopupConfirm. That popup offers a remaining
 * right or membership on top, each paired with a coin unlock action below.
 */
package com.telnevik.xunta.ui.fragment.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnevik.language.languageModel.Language
import com.telnevik.xunta.R
import com.telnevik.xunta.model.consum.ConsumeBehaviorResult
import com.garrerex.window.model.SelectedBean

/**
 * DESC：社交账号解锁结果的观察者
 */
class ConsumeBehaviorObserver(private val fragment: UserDetailFragment) :
    (ConsumeBehaviorResult?) -> Unit {
    /**
     * The result is nullable. A null result or missing content skips the list branch, and with
     * isManualUnlockSocial set it reaches the membership popup because the count then defaults to
     * 0.
     */
    override fun invoke(result: ConsumeBehaviorResult?) {
        if (result?.content?.unlockFlag == true) {// 清空已装载的数据
            fragment.socialAccountList.clear()
            // Each platform is added only when its field is non-null, in the fixed order Facebook,
            // Line, Instagram. For example, Facebook and Instagram set with Line null gives a
            // two-item list. Each entry carries the localized copy label, or an empty string when
            // no language is loaded.
            if (result?.content?.facebook != null) {
                fragment.socialAccountList.add(
                    SelectedBean(
                        result?.content?.facebook ?: "",
                        "",
                        R.mipmap.icon_kind_facebook2,
                        false,
                        (fragment.appViewModel.language.value as Language?)?.universal?.copy ?: ""
                    )
                )
            }
            if (result?.content?.line != null) {
                fragment.socialAccountList.add(
                    SelectedBean(
                        result?.content?.line ?: "",
                        "",
                        R.mipmap.icon_kind_line2,
                        false,
                        (fragment.appViewModel.language.value as Language?)?.universal?.copy ?: ""
                    )
                )
            }
            if (result?.content?.instagram != null) {
                fragment.socialAccountList.add(
                    SelectedBean(
                        result?.content?.instagram ?: "",
                        "",
                        R.mipmap.icon_kind_ig,
                        false,
                        (fragment.appViewModel.language.value as Language?)?.universal?.copy ?: ""
                    )
                )
            }
            // Swap the tap-to-unlock text for the list, and attach the adapter before feeding it
            // data.
            fragment.requireView().findViewById<TextView>(R.id.tv_social_account_click).visibility =
                View.GONE
            fragment.requireView().findViewById<RecyclerView>(R.id.recycler_social_account).visibility =
                View.VISIBLE
            fragment.requireView().findViewById<RecyclerView>(R.id.recycler_social_account).adapter =
                fragment.mSocialAdapter
            // Runs after the list is fully built, so the adapter receives every account at once.
            fragment.mSocialAdapter.setNewInstance(fragment.socialAccountList)
            // Returning here keeps an unlocked result from also opening the unlock popup.
            return
        }
        // When locked, the popup opens only if isManualUnlockSocial is set; otherwise nothing
        // happens.
        if (!fragment.isManualUnlockSocial) return
        /*
        * 引导用户使用个人权益或者付费会员解锁
        * 剩余可使用配额
        * 检查会员是否是续费
        */
        val remainderRightCount = result?.result?.remainderRightCount ?: 0
        // 引导用户使用权益
        if (remainderRightCount > 0) {
            // Branch for a positive remaining right count. The popup is shown only while the
            // fragment is attached to an activity.
            if (fragment.activity != null) {
                // The top text has "X" replaced by the count, so 3 turns "X" into "3". The top
                // button spends a right via UnlockWithRightClick, and the bottom one pays coins.
                fragment.mPopupConfirm
                    .builder()
                    .setTitle((fragment.appViewModel.language.value as Language?)?.universal?.useChanceToUnlockHint ?: "")
                    .setHint((fragment.appViewModel.language.value as Language?)?.universal?.useChanceToUnlockAccountAndChatHint ?: "")
                    .setTopText(
                        ((fragment.appViewModel.language.value as Language?)?.universal?.useUnlockChatTopClick ?: "")
                            .replace("X", result?.result?.remainderRightCount.toString())
                    )
                    .setTopClick { UnlockWithRightClick(fragment, result).invoke(it) }
                    .setDownClick(UnlockWithCoinClick(fragment, result))
                    .showPopupWindow()
            }
        } else {
            // A count of zero, including a missing one, steers toward membership or coins instead.
            if (fragment.activity != null) {
                // If payMemberIsRecharge is 1, the top text gets "X" replaced by "0" and the top
                // button is hidden. Any other value shows the top button with the alternative
                // text, leading to the member centre.
                fragment.mPopupConfirm
                    .builder()
                    .setTitle((fragment.appViewModel.language.value as Language?)?.universal?.useChanceToUnlockHint ?: "")
                    .setHint((fragment.appViewModel.language.value as Language?)?.universal?.useChanceToUnlockAccountAndChatHint ?: "")
                    .setTopText(
                        if (result?.result?.payMemberIsRecharge == 1) {
                            ((fragment.appViewModel.language.value as Language?)?.universal?.useUnlockChatTopClick ?: "")
                                .replace("X", "0")
                        } else {
                            (fragment.appViewModel.language.value as Language?)?.universal?.useUnlockChatTopClick1 ?: ""
                        }
                    )
                    .isTopVisible(result?.result?.payMemberIsRecharge != 1).setDownThemeColor()
                    .setDownText((fragment.appViewModel.language.value as Language?)?.universal?.useUnlockChatDownClick ?: "")
                    .setTopClick { NavigateToMemberCentreClick(result, fragment).invoke(it) }
                    .setDownClick(UnlockWithCoinDownClick(fragment, result))
                    .showPopupWindow()
            }
        }
    }
}
