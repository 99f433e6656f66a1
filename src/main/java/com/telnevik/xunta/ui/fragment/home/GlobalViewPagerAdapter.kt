/*
 * Serves a list of fragments to a ViewPager by index; setFragmentList1 swaps the list and notifies
 * the pager.
 */
package com.telnevik.xunta.ui.fragment.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 *描述：全局的viewpage适配器
 */
class GlobalViewPagerAdapter(
    fm: FragmentManager,
    var fragmentList: List<Fragment>
) : FragmentStatePagerAdapter(fm) {
    var fragmentManager = fm

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }
    fun setFragmentList1(fragmentList: List<Fragment>) {
        this.fragmentList = fragmentList
        notifyDataSetChanged()
    }
    override fun getCount(): Int {
        return fragmentList.size
    }

    /**
     * POSITION_NONE marks every page as gone, so notifyDataSetChanged recreates all pages instead
     * of keeping the old fragments.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
