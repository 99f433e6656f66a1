/*
 * After a successful delete, the item at operatorPosition is removed from both the media list and
 * the page fragment list. The pager adapter is then rebound, every remaining page gets its new
 * index and the counter text is rewritten. The screen is left once no pages remain. The two
 * removeAt calls read operatorPosition before it is overwritten with the pager's current item, so
 * they must stay above that assignment.
 */
package com.telnevik.xunta.ui.fragment.viewer

import android.os.Handler
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.telnevik.xunta.R
import com.zentevel.utillibrary.utils.toast.ToastUtils
import me.hgj.jetpackmvvm.ext.nav

/**
 * 删除 成功
 */
internal class DeleteSuccessObserver(private val fragment: MediaViewerFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        ToastUtils.toastCenter((fragment.appViewModel.language.value)?.universal?.deleteSuccess)
        fragment.mediaDataList?.removeAt(fragment.mViewModel.operatorPosition)
        // Media and pages share one index, so both lists stay aligned only when each drops the
        // same position.
        fragment.viewerFragmentList.removeAt(fragment.mViewModel.operatorPosition)
        fragment.viewerFragmentPagerAdapter.setNewData(fragment.viewerFragmentList)
        fragment.viewerFragmentPagerAdapter.notifyDataSetChanged()
        // Takes the pager's currentItem after the adapter refresh as the new position for the
        // counter.
        fragment.mViewModel.operatorPosition =
            fragment.view?.findViewById<ViewPager>(R.id.vp_media_viewer_container)!!.currentItem
        // Removing an item shifts every later page down one, so each page gets its index again;
        // deleting item 1 of 3 makes the old item 2 index 1.
        fragment.viewerFragmentList.forEachIndexed { index, viewerFragment ->
            viewerFragment.refreshData()
            viewerFragment.setCurrentPosition(index)
        }
        // The loading indicator is hidden 500 ms later rather than at once.
        Handler().postDelayed({
            fragment.disMissTagLoading()
        }, 500)
        fragment.eventViewModel.refreshMemberInfo.value = true
        fragment.mediaDataList?.let { fragment.setNewCopyData(it) }
        if (fragment.viewerFragmentList.size == 0) {
            fragment.nav().navigateUp()
        }
        val view2 =
            fragment.view?.findViewById<TextView>(R.id.tv_ablum_number)!!
        // Shows a 1-based counter, so position 0 with 2 items left reads 1/2.
        view2.text = (fragment.mViewModel.operatorPosition + 1).toString() + "/" + fragment.mediaDataList?.size

    }
}
