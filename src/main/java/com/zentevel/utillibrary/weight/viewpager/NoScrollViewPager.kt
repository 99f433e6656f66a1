package com.zentevel.utillibrary.weight.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager : ViewPager {
    /**
     * true:ViewPager is scrollable
     * false:ViewPager is not scrollable
     */
    private var cannotScroll = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * set ViewPager is scrollable or not scrollable
     * @param cannotScroll
     */
    fun setNotScroll(cannotScroll: Boolean) {
        this.cannotScroll = cannotScroll;
    }

    /**
     * 去掉触摸事件
     * @param ev
     * @return
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Returning false lets touches fall through to parent views, so swipe paging happens only
        // when the flag is true.
        return cannotScroll && super.onTouchEvent(ev);
    }

    /**
     * 去掉拦截事件
     * @param ev
     * @return
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return cannotScroll && super.onInterceptTouchEvent(ev);
    }
}
