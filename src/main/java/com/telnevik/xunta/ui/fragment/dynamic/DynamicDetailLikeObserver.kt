/*
 * On a successful like, the item at likePosition is updated through the adapter and redrawn by
 * diff, then its id is posted to eventViewModel.likeDynamicID.
 */
package com.telnevik.xunta.ui.fragment.dynamic

class DynamicDetailLikeObserver(val fragment: DynamicDetailFragment) : (Any?) -> Unit {

    override fun invoke(t: Any?) {
        val dynamicInfoRepList = fragment.dynamicItemAdapter.setDynamicLike(fragment.likePosition)
        fragment.dynamicItemAdapter.setDiffNewData(dynamicInfoRepList)
        fragment.eventViewModel.likeDynamicID.value = fragment.dynamicItemAdapter.data[fragment.likePosition].id
    }
}
