/*
 * Converts dp and sp values to whole pixels using the application context's display metrics, and
 * dims or undims an activity's window through its layout attributes.
 */
package com.garrerex.window.util

import android.app.Activity
import android.util.TypedValue
import android.view.WindowManager

object ValueUtil {

    //像素密度的像素
    fun valueToDP(value: Float): Int {
        // applyDimension multiplies by density for dip, and toInt then truncates, so 10 at density
        // 2.75 gives 27, the same as dp2px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, ContextUtil.getApplicationContext().resources.displayMetrics).toInt()
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    fun dp2px(dp: Float): Int {
        val scale = ContextUtil.getApplicationContext().resources.displayMetrics.density
        return (dp * scale).toInt()
    }


    //像素的 SP 密度的像素
    fun getValueToSP(value: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value.toFloat(), ContextUtil.getApplicationContext().resources.displayMetrics).toInt()
    }


    /**
     * 根据手机的分辨率从 SP 的单位 转成为 PX
     */
    fun spToPx(sp: Float): Int {
        val scale = ContextUtil.getApplicationContext().resources.displayMetrics.scaledDensity
        // The added 0.5 rounds to nearest, so 10 sp at scaledDensity 2.75 is 27.5, becomes 28.0,
        // and gives 28.
        return (sp * scale + 0.5f).toInt()
    }


    fun setAlpha(activity:Activity,value:Float) {
        val attributes= activity.window.attributes
        attributes.alpha=value
         // Dim-behind is on for any alpha other than exactly 1f and off at 1f.
         if(value!=1f){
             activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }else{
             activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
         }
        // Assigning the attributes back to the window is what applies the new alpha; changing the
        // fetched object alone does not.
        activity.window.attributes=attributes
    }



}
