/*
 * On unlock success, hides loading and refreshes the unlocked item by its attach id, when one is
 * present.
 */
package com.telnevik.xunta.ui.fragment.viewer

internal class ViewerAdapterUnlockObserver(
    private val fragment: ViewerAdapterFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        fragment.dismissLoading()
        fragment.albumData.attachId?.run(fragment::updateUnlockedItemState)
    }
}
