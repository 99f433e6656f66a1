/*
 * Builds the tab titles and the underline indicator for a magic-indicator bar tied to a ViewPager.
 * Titles come from dataList, and setDataList swaps the list and asks the navigator to rebuild.
 * Tapping a title switches the pager to that page and then tells an optional
 * IndicatorClickListener which index was tapped.
 */
package com.telnevik.xunta.ui.adapter.userdetail

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.viewpager.widget.ViewPager
import com.telnevik.xunta.R
import com.telnevik.xunta.ui.interface_.IndicatorClickListener
import com.zentevel.utillibrary.weight.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.zentevel.utillibrary.weight.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.zentevel.utillibrary.weight.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.zentevel.utillibrary.weight.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.zentevel.utillibrary.weight.magicindicator.ext.titles.ScaleTransitionPagerTitleView

class IndicatorCommonNavigatorAdapter(private val context: Context,
                                      private var dataList: List<String>,
                                      private val viewPager: ViewPager)
    : CommonNavigatorAdapter() {

    /**
     * The list is replaced rather than copied, so later changes to the caller's list also reach
     * getCount and getTitleView.
     */
    fun setDataList(dataList: List<String>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    override fun getCount(): Int = dataList.size

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val pagerTitleView = ScaleTransitionPagerTitleView(context)
        pagerTitleView.text = dataList[index]
        // Normal and selected colours are the same, so the colour of a title does not change when
        // its tab is selected.
        pagerTitleView.normalColor = Color.parseColor("#333333")
        pagerTitleView.selectedColor = Color.parseColor("#333333")
        pagerTitleView.textSize = 15f
        pagerTitleView.setOnClickListener {
            // The page is switched before the listener runs, so the listener already sees the new
            // currentItem.
            viewPager.currentItem = index
            indicatorClickListener?.onIndicatorClick(index)
        }
        return pagerTitleView
    }

    /**
     * It stays null until setIndicatorClickListener is called, and while it is null a title tap
     * only changes the page.
     */
    private var indicatorClickListener: IndicatorClickListener? = null

    /**
     * The indicator is a 60 by 10 line with rounded ends of radius 20, in color_6F55FF; its start
     * and end use an accelerating and a decelerating interpolator.
     */
    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = 2
        indicator.lineHeight = 10F
        indicator.lineWidth = 60F
        indicator.roundRadius = 20F
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(2.0f)
        indicator.setColors(context.resources.getColor(R.color.color_6F55FF))
        return indicator
    }

    fun setIndicatorClickListener(indicatorClickListener: IndicatorClickListener?) {
        this.indicatorClickListener = indicatorClickListener
    }

}
