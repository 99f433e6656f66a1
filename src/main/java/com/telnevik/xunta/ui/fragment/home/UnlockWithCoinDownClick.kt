/*
 * Bottom-button action for the membership popup that requests a coin unlock of the target member
 * through the fragment.
 */
package com.telnevik.xunta.ui.fragment.home

import com.telnevik.xunta.model.consum.ConsumeBehaviorResult
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * DESC：会员引导弹窗的下方按钮，选择用虚拟币解锁
 */
class UnlockWithCoinDownClick(
    private val fragment: UserDetailFragment,
    private val result: ConsumeBehaviorResult?
) : (HtmlTextView) -> Unit {
    /**
     * Without a result or targetMemberId the id passed is 0, and the second argument is fixed at
     * 100.
     */
    override fun invoke(it: HtmlTextView) {
        // 用虚拟币解锁目标用户
        fragment.updateUnlockDataByCoin(result?.result?.targetMemberId ?: 0, 100)
    }
}
