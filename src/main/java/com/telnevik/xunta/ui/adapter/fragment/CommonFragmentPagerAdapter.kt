/*
 * Serves a fixed list of fragments to a FragmentPagerAdapter; the page count and each page come
 * straight from the list by position.
 */
package com.telnevik.xunta.ui.adapter.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CommonFragmentPagerAdapter(
    fragmentManager: FragmentManager,
    private var fragmentList: List<Fragment>
) :
    FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int = fragmentList.size

    override fun getItem(position: Int): Fragment = fragmentList[position]


}
