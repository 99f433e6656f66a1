/*
 * A text title that reacts only to enter/leave progress: colour and scale are both interpolated
 * from the percent, while selection calls do nothing, so its look depends entirely on the
 * navigator's applyState.
 */
package com.zentevel.utillibrary.weight.magicindicator.ext.titles

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import com.zentevel.utillibrary.weight.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * A tab title that grows to full size and blends to selectedColor as its page comes in, and
 * shrinks to minScale in normalColor as it leaves.
 */
class ScaleTransitionPagerTitleView(context: Context?) : TextView(context), IPagerTitleView {

    var normalColor: Int = Color.GRAY
    var selectedColor: Int = Color.BLACK
    var minScale = 0.75f

    private val argbEvaluator = ArgbEvaluator()

    init {
        gravity = Gravity.CENTER
        // 10dp side padding; CommonNavigator centres the measured text inside the view, so the
        // padding does not shift the indicator's content span.
        val padding = (10 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        setSingleLine()
    }

    override fun onSelected(index: Int, totalCount: Int) {}

    override fun onDeselected(index: Int, totalCount: Int) {}

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        setTextColor(argbEvaluator.evaluate(leavePercent, selectedColor, normalColor) as Int)
        // Leave 0 keeps full size; leave 1 reaches minScale. With 0.75 and leave 0.3: 1 - 0.25 *
        // 0.3 = 0.925.
        val scale = 1f + (minScale - 1f) * leavePercent
        scaleX = scale
        scaleY = scale
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        setTextColor(argbEvaluator.evaluate(enterPercent, normalColor, selectedColor) as Int)
        // Enter 0.3 with minScale 0.75 gives 0.825. Scaling does not change the layout bounds the
        // navigator measures.
        val scale = minScale + (1f - minScale) * enterPercent
        scaleX = scale
        scaleY = scale
    }
}
