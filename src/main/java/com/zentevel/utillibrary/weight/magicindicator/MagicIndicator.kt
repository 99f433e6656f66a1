/*
 * Hosts one pager navigator as its only child view and passes the pager callbacks to it unchanged;
 * with no navigator set, those calls do nothing.
 */
package com.zentevel.utillibrary.weight.magicindicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zentevel.utillibrary.weight.magicindicator.abs.IPagerNavigator

/**
 * A tab strip host: shows its navigator and passes the pager's scroll events on to it.
 */
class MagicIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var navigator: IPagerNavigator? = null
        set(value) {
            // Re-setting the same instance is ignored. Otherwise the old navigator is detached and
            // its view removed before the new one is stored. A navigator that is not a View still
            // gets page calls but is never added or told it is attached.
            if (field === value) return
            field?.onDetachFromMagicIndicator()
            removeAllViews()
            field = value
            if (value is View) {
                addView(value, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                value.onAttachToMagicIndicator()
            }
        }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        navigator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    fun onPageSelected(position: Int) {
        navigator?.onPageSelected(position)
    }

    fun onPageScrollStateChanged(state: Int) {
        navigator?.onPageScrollStateChanged(state)
    }
}
