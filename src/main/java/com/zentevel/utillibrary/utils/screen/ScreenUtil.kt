/*
 * Converts dp and sp values to pixels using the application context's display metrics, read from
 * ContextUtil on each call, and sets an activity window's alpha together with its dim-behind flag.
 */
package com.zentevel.utillibrary.utils.screen

import android.app.Activity
import android.util.TypedValue
import android.view.WindowManager
import com.zentevel.utillibrary.utils.blankj.ContextUtil

/**
 * 屏幕相关尺寸工具类
 * */
object ScreenUtil {

    /**-----------------适配工具------------------*/
    /**
     * 根据手机的分辨率从DP（逻辑像素）的单位转成为PX
     */
    fun getValueToDP(value: Int): Int {
        // applyDimension returns a float and toInt truncates it: with density 2.625, a value of 3
        // gives 7.875 and returns 7, where dp2px returns 8.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(),
            ContextUtil.getApplicationContext().resources.displayMetrics).toInt()
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     */
    fun getValueToSP(value: Int):Int{
        return TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_SP, value.toFloat(),
            ContextUtil.getApplicationContext().resources.displayMetrics).toInt()
    }

    /**
     * dp转px的方法
     * @param dipValue = dp值
     * @return px值
     */
    fun dp2px(dipValue: Int): Int {
        val scale = ContextUtil.getApplicationContext().resources.displayMetrics.density
        // Adding 0.5f before truncating rounds non-negative results to the nearest pixel: 3 ×
        // 2.625 + 0.5 = 8.375 becomes 8.
        val px = (dipValue * scale + 0.5f).toInt()
        return px
    }

    /**
     * 调全透
     * @param value = 0.0f 0.1f 全透
     * @param value = 1.0f 全不透
     * */
    fun setAlpha(activity: Activity, value: Float) {
        val params = activity.window.attributes
        params.alpha = value
        // Any alpha other than exactly 1f turns on dimming behind the window, and 1f clears it.
        if (value != 1f) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // Assigning the edited attributes back to the window is what applies the new alpha.
        activity.window.attributes = params
    }

}
