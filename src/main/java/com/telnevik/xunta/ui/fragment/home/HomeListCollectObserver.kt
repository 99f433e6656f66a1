/*
 * Applies a collect or blacklist result to the home list, then sets refreshMemberInfo on the
 * shared event view model.
 */
package com.telnevik.xunta.ui.fragment.home

import com.telnevik.xunta.model.member.CollectOrBlackListResult
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class HomeListCollectObserver(private val fragment: HomeListFragment) : Lambda<Unit>(1),
    Function1<CollectOrBlackListResult, Unit> {
    override fun invoke(collectResult: CollectOrBlackListResult) {
        // ClickPostion must still point at the tapped row; with no adapter this step is skipped.
        fragment.homeFallsListAdapter?.setCollect(fragment.ClickPostion, collectResult.info)
        fragment.eventViewModel.refreshMemberInfo.value = true //更新个人信息
    }
}
