/*
 * Adds Kotlin extensions for common view work: debounced click listeners, dp text size and
 * resource colours, a compound drawable on one side, Glide image loading, and input filters on
 * EditText. Both click overloads go through clickEnable, which reads and updates the single
 * top-level lastClickTime. The debounce window is therefore shared by every view in the process,
 * not kept per view. Image loads either hand off to GlideUtil or build a Glide request inline with
 * a centre crop and rounded corners. The filter helpers replace an EditText's whole filter array,
 * and some then call InputFilterUtil on the same view.
 */
package com.zentevel.utillibrary.ext

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.inputfilter.InputFilterUtil

/**
 * Epoch millis of the last accepted click, shared by all click listeners; starting at 0 lets the
 * first click through.
 */
var lastClickTime: Long = 0

/**
 * 防抖扩展函数
 * @receiver T
 * @param interval Long
 */
fun <T : View> T.click(block: (T) -> Unit, interval: Long = 500L) {

    //View 的 setOnClickListener 扩展函数
    setOnClickListener {
        // This overload passes its interval on, so a caller can widen or narrow the shared window
        // for this view's clicks.
        if (clickEnable(interval)) { //判断是否能够点击
            block(this)  //回调对应的view
        }
    }
}

fun <T : View> T.click(block: (T) -> Unit) {

    //View 的 setOnClickListener 扩展函数
    setOnClickListener {
        // Uses clickEnable's default window of 500 ms.
        if (clickEnable()) { //判断是否能够点击
            block(this)  //回调对应的view
        }
    }
}

/**
 * 是否能够点击
 */
fun clickEnable(interval: Long = 500L): Boolean {
    var flag = false
    //间隔已过则记录本次点击时间
    val currentClickTime = System.currentTimeMillis()
    // With lastClickTime 1000 and interval 500, a click at 1400 is dropped and one at 1500 is
    // accepted and becomes the new lastClickTime; a dropped click leaves lastClickTime unchanged.
    if (currentClickTime >= lastClickTime + interval) {
        lastClickTime = currentClickTime
        flag = true
    }
    return flag
}

/**
 * 设置字体大小为DP
 * @receiver TextView
 * @param size Float
 */
fun TextView.setTextSize(size: Float) {
    //设置字体大小为DP
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
}

/**
 * 设置字体颜色
 * @receiver TextView
 * @param resId Int
 */
fun TextView.setColor(resId: Int) {
    //设置字体颜色
    setTextColor(ContextCompat.getColor(context, resId))
}

//设置drawable
fun TextView.setDrawableLeft(resId: Int) {
    var drawable: Drawable? = null
    // -1 means no drawable, so null is passed and the left side is cleared; the other three sides
    // are set to null in every case.
    if (resId != -1) {
        drawable = ContextCompat.getDrawable(context, resId)
        drawable!!
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    }

    setCompoundDrawables(drawable, null, null, null)
}

//设置drawable
fun TextView.setDrawableRight(resId: Int) {
    var drawable: Drawable? = null
    if (resId != -1) {
        drawable = ContextCompat.getDrawable(context, resId)
        drawable!!
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    }
    setCompoundDrawables(null, null, drawable, null)
}

//设置drawable
fun TextView.setDrawableTop(resId: Int) {

    var drawable: Drawable? = null
    if (resId != -1) {
        drawable = ContextCompat.getDrawable(context, resId)
        drawable!!
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    }

    setCompoundDrawables(null, drawable, null, null)
}

fun TextView.setDrawableBottom(resId: Int) {
    var drawable: Drawable? = null
    if (resId != -1) {
        drawable = ContextCompat.getDrawable(context, resId)
        drawable!!
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    }

    setCompoundDrawables(null, null, null, drawable)
}


/**
 * 加载资源文件
 * @receiver ImageView
 * @param resID Int
 */
fun ImageView.loadResource(resID: Int) {
    GlideUtil.loadImage(this, resID)
}

/**
 * imageUrl
 * @receiver ImageView
 * @param imgUrl String
 */
fun ImageView.loadImage(imgUrl: String?) {
    GlideUtil.loadImage(this, imgUrl)
}

/**
 * Bitmap
 * @receiver ImageView
 * @param resource Bitmap
 */
fun ImageView.loadImage(resource: Bitmap?) {
    GlideUtil.loadImage(this, resource)
}

/**
 * imageUrl
 * @receiver ImageView
 * @param imgUrl String
 * @param placeRes Int
 */
fun ImageView.loadImage(imgUrl: String?, placeRes: Int) {
    Glide.with(this)
        .load(imgUrl)
        .placeholder(placeRes)
        .into(this)
}

/**
 * 加载圆形头像图片
 * @receiver ImageView
 * @param imgUrl String
 */
fun ImageView.loadCircleImage(imgUrl: String?) {

    // The radius is half the larger of width and height at the time of the call; before layout
    // both are 0, which gives a radius of 0 and a square crop.
    Glide.with(this)
        .load(imgUrl)
        .apply(
            RequestOptions().transform(
                CenterCrop(),
                RoundedCorners(Math.max(this.width, this.height) / 2)
            )
        )
        .transition(
            DrawableTransitionOptions
                .withCrossFade()
        )
        .into(this)
}

/**
 * 加载圆角图片
 * @receiver ImageView
 * @param imgUrl String
 * @param roundCorners Int
 */
fun ImageView.loadRoundImage(imgUrl: String?, roundCorners: Int) {

    // roundCorners is the corner radius in pixels, applied after the centre crop.
    Glide.with(this)
        .load(imgUrl)
        .apply(
            RequestOptions().transform(
                CenterCrop(),
                RoundedCorners(roundCorners)
            )
        )
        .transition(
            DrawableTransitionOptions
                .withCrossFade()
        )
        .into(this)
}

/**
 * 设置禁止空格输入
 * @receiver EditText
 */
fun EditText.setSpaceFilter(){
    // Assigning filters replaces every filter set before, such as a maxLength from the layout.
    this.filters = arrayOf<InputFilter>(InputFilterUtil.getSpaceFilter())
}

/**
 * 设置禁止空格以及输入指定字符长度
 * @receiver EditText
 */
fun EditText.setSpaceAndCharacterLengthFilter(length: Int){
    this.filters = arrayOf<InputFilter>(InputFilterUtil.getSpaceFilter(), InputFilterUtil.getCharacterLengthFilter(length))
}

/**
 * 设置禁止输入空格输入指定字符长度以及只允许输入英文加数字（且无空格）
 * @receiver EditText
 */
fun EditText.setSpaceAndCharacterAndOnlyEnglishLengthFilter(length: Int){
    // The filter array is set first, then InputFilterUtil is called on the same view.
    this.filters = arrayOf<InputFilter>(InputFilterUtil.getSpaceFilter(), InputFilterUtil.getCharacterLengthFilter(length))
    InputFilterUtil.setEdTypeEnglishAndNumberAndSpace(this)
}

/**
 * 设置禁止空格以及输入指定字符长度和只允许输入数字
 * @receiver EditText
 */
fun EditText.setSpaceAndCharacterAndNumberLengthFilter(length: Int){
    this.filters = arrayOf<InputFilter>(InputFilterUtil.getSpaceFilter(), InputFilterUtil.getCharacterLengthFilter(length))
    InputFilterUtil.setEdTypeNumber(this)
}

/**
 * 设置输入指定字符长度和只允许输入英文加数字（允许空格）
 * @receiver EditText
 */
fun EditText.setCharacterLengthWithSpaceFilter(length: Int){
    // Unlike the helpers above, no space filter is included, so spaces are not blocked by the
    // filter array.
    this.filters = arrayOf<InputFilter>(InputFilterUtil.getCharacterLengthFilter(length))
    InputFilterUtil.setEdTypeEnglishAndNumberAndSpace(this)
}

/**
 * 设置输入指定字符长度和只允许输入英文加数字加符号
 * @receiver EditText
 */
fun EditText.setCharacterLengthWithSymbolFilter(length: Int){
    this.filters = arrayOf<InputFilter>(InputFilterUtil.getCharacterLengthFilter(length))
    InputFilterUtil.setEdTypeEnglishAndNumberAndSymbol(this)
}

// Function forms of the extensions above, as some callers write them.
@JvmName("clickOf")
fun <T : View> click(view: T, block: (T) -> Unit) = view.click(block)

/**
 * The JvmName keeps this apart from the extension, which compiles to a static method with the same
 * name and parameter types.
 */
@JvmName("setDrawableLeftOf")
fun setDrawableLeft(view: TextView, resId: Int) = view.setDrawableLeft(resId)
