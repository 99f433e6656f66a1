/*
 * After a like succeeds, refreshes the row at dynamicLikePosition through a diff update and
 * publishes that row's id to likeDynamicID; the response itself is ignored.
 */
package com.telnevik.xunta.ui.fragment.mine

/**
 * 动态点赞后的回调
 */
class DynamicLikeObserver(private val fragment: MainMineFragment) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // 点赞后更新指定item的显示效果
        fragment.dynamicItemAdapter.run {
            setDiffNewData(setDynamicLike(fragment.dynamicLikePosition))
        }

        // 更新点赞的状态
        fragment.eventViewModel.likeDynamicID.value = fragment.dynamicItemAdapter.data[
            fragment.dynamicLikePosition
        ]?.id
    }
}
