/*
 * Receives the pager's scroll calls plus the measured title positions it draws against.
 */
package com.zentevel.utillibrary.weight.magicindicator.buildins.commonnavigator.abs

import com.zentevel.utillibrary.weight.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * The mark under the selected tab.
 */
interface IPagerIndicator {
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    fun onPageSelected(position: Int)
    fun onPageScrollStateChanged(state: Int)
    /**
     * CommonNavigator calls this from onLayout, before replaying the stored scroll.
     */
    fun onPositionDataProvide(dataList: List<PositionData>)
}
