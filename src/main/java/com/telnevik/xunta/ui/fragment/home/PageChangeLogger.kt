/*
 * Logs each selected page position through BannerUtils once registered as a ViewPager2 page change
 * callback.
 */
package com.telnevik.xunta.ui.fragment.home

import androidx.viewpager2.widget.ViewPager2
import com.zhpan.bannerview.utils.BannerUtils

/**
 * DESC：监听页面改变的类
 */
class PageChangeLogger : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        BannerUtils.log("position:$position")
    }
}
