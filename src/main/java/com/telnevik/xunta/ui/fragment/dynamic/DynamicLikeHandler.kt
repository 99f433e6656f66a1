/*
 * When a like succeeds, this asks the adapter's setDynamicLike for an updated list at
 * likePosition, diffs it in, and posts that item's id to likeDynamicID.
 */
package com.telnevik.xunta.ui.fragment.dynamic

class DynamicLikeHandler(private val fragment: MainDynamicFragment) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        val binding = fragment.dynamicItemAdapter
        val list = binding.setDynamicLike(fragment.likePosition)
        binding.setDiffNewData(list)
        fragment.eventViewModel.likeDynamicID.value = list?.get(fragment.likePosition)?.id
    }
}
