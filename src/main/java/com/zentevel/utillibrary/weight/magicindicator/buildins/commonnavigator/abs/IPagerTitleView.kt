package com.zentevel.utillibrary.weight.magicindicator.buildins.commonnavigator.abs

/**
 * A tab title; enter/leave report how far the pager has moved onto or off its page (0..1).
 */
interface IPagerTitleView {
    fun onSelected(index: Int, totalCount: Int)
    fun onDeselected(index: Int, totalCount: Int)
    fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean)
    fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean)
}
