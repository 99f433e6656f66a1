/*
 * Connects a ViewPager to a MagicIndicator by registering a listener that forwards each page
 * callback to the indicator.
 */
package com.zentevel.utillibrary.weight.magicindicator

import androidx.viewpager.widget.ViewPager

object ViewPagerHelper {

    /**
     * Makes the indicator follow the pager, starting at the pager's current page.
     */
    @JvmStatic
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        })
        // The listener reports only later changes, so the current page is pushed once here:
        // selected first, then scrolled with offset 0 so titles and indicator settle on it.
        magicIndicator.onPageSelected(viewPager.currentItem)
        magicIndicator.onPageScrolled(viewPager.currentItem, 0f, 0)
    }
}
