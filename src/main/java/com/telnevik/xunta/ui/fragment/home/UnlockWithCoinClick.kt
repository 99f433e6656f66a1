/*
 * Bottom-button action for the rights popup that asks the fragment to unlock the target member
 * with coins.
 */
package com.telnevik.xunta.ui.fragment.home

import com.telnevik.xunta.model.consum.ConsumeBehaviorResult
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * DESC：权益解锁弹窗的下方按钮，选择用虚拟币解锁
 */
class UnlockWithCoinClick(
    private val fragment: UserDetailFragment,
    private val result: ConsumeBehaviorResult?
) : (HtmlTextView) -> Unit {
    /**
     * A missing result or targetMemberId sends 0 as the member id, and the second argument is
     * always 100.
     */
    override fun invoke(it: HtmlTextView) {
        // 用虚拟币解锁目标用户
        fragment.updateUnlockDataByCoin(result?.result?.targetMemberId ?: 0, 100)
    }
}
