/*
 * Pages viewer fragments through a FragmentStatePagerAdapter whose list can be swapped; setNewData
 * replaces the list and notifies the pager.
 */
package com.telnevik.xunta.ui.adapter.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.telnevik.xunta.ui.fragment.viewer.ViewerAdapterFragment

class ViewerFragmentPagerAdapter(
    fragmentManager: FragmentManager,
    private var fragmentList: List<ViewerAdapterFragment>
) :
    FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount(): Int = fragmentList.size

    override fun getItem(position: Int): Fragment = fragmentList[position]

    /**
     * Always reporting POSITION_NONE makes the pager drop every current page on notify and rebuild
     * it from the new list.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    fun setNewData(fragmentList: List<ViewerAdapterFragment>) {
        this.fragmentList = fragmentList
        notifyDataSetChanged()
    }
}
