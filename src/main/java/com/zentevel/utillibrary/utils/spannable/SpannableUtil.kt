/*
 * Builds SpannableString values that do one of three things: color, enlarge or make clickable
 * given substrings of a text; color the text between two tag markers; or place an image after a
 * string. Each builder copies the input into a new SpannableString. It finds target positions with
 * indexOf on the plain string and attaches spans with exclusive bounds. The clickable variant
 * reports the matched target text through SpannableTagClickListener. Its enlarged size comes from
 * ScreenUtil's sp-to-pixel conversion.
 */
package com.zentevel.utillibrary.utils.spannable

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import com.zentevel.utillibrary.utils.blankj.ContextUtil
import com.zentevel.utillibrary.utils.screen.ScreenUtil

/**
 * 富文本Span工具类
 * */
object SpannableUtil {

    /**
     * 不同文字区间变色
     *
     * @param originString = 原始字符串
     * @param color = 变色颜色
     * @param targetString = 需要变色的目标字符串
     *
     * */
    public fun getColorSpan(
        originString: String,
        color: Int,
        vararg targetString: String
    ): SpannableString {
        val string = SpannableString(originString)

        // indexOf runs once per target, so only the first occurrence of each target is colored.
        // Targets absent from the text are skipped.
        targetString.forEach {
            if (originString.contains(it)) {
                originString.indexOf(it).let { start ->
                    string.setSpan(
                        ForegroundColorSpan(color),
                        start,
                        start + it.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        return string
    }

    /**
     * 不同文字区间变色 & 字号
     *
     * @param originString = 原始字符串
     * @param color = 变色颜色
     * @param targetString = 需要变色的目标字符串
     *
     * */
    public fun getColorSizeSpanWithClickListener(
        originString: String,
        color: Int,
        bigSize: Boolean = false,
        textSize: Int = 12,
        tagClickListener: SpannableTagClickListener? = null,
        vararg targetString: String
    ): SpannableString {
        val string = SpannableString(originString)

        targetString.forEach {
            if (originString.contains(it)) {
                originString.indexOf(it).let { start ->
                    string.setSpan(
                        ForegroundColorSpan(color),
                        start,
                        start + it.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // When bigSize is set, a bold TextAppearanceSpan is layered over the same
                    // range. Its size is textSize (default 12) converted from sp to pixels, and
                    // its normal and link colors are both the given color.
                    if (bigSize) {
                        string.setSpan(
                            TextAppearanceSpan(
                                null,
                                Typeface.BOLD,
                                ScreenUtil.getValueToSP(textSize),
                                ColorStateList.valueOf(color),
                                ColorStateList.valueOf(color)
                            ),
                            start,
                            start + it.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // The listener receives the target string itself, not its position, so two
                    // targets with equal text cannot be told apart. With a null listener the range
                    // still reacts to taps but calls nothing. Taps only reach onClick if the
                    // hosting TextView uses a movement method such as LinkMovementMethod.
                    string.setSpan(object : ClickableSpan() {
                        override fun onClick(p0: View) {
                            tagClickListener?.tagClickListener(it)
                        }

                        // Overriding the draw state keeps the chosen color instead of the default
                        // link color and removes the underline that ClickableSpan would draw.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = color
                            ds.isUnderlineText = false
                        }
                    }, start, start + it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        return string
    }

    /**
     * 给两个标签中间的内容染色
     *
     * @param originString = 原始字符串
     * @param firstTag = 开始Tag标签
     * @param lastTag = 结束Tag标签
     * @param color = 变色颜色
     * @param removeTag = 是否移除TAG标签
     *
     * */
    public fun getColorSpanBetweenTag(
        originString: String,
        firstTag: String,
        lastTag: String,
        color: Int,
        removeTag: Boolean
    ): SpannableString {
        /**移除TAG*/
        val realString = if (removeTag) {
            // With removeTag, the tags are stripped before any span is placed, so all positions
            // refer to the shorter text. For "a[b]c" with tags "[" and "]", the span text becomes
            // "abc".
            originString.replace(firstTag, "").replace(lastTag, "")
        } else {
            originString
        }
        /**Span富文本*/
        val string = SpannableString(realString)

        /**分割TAG计数*/
        var tagCounter = 0

        /**上一段结束位置*/
        var searchFrom = 0

        /**判断是否有tag*/
        if (!originString.contains(firstTag)) {
            // Both tags are checked on originString. If either is missing, the text is returned
            // with no span at all.
            return string
        }
        if (!originString.contains(lastTag)) {
            return string
        }

        /**区间染色*/
        val slashCounter = originString.split(firstTag)
        // Splitting by firstTag and then splitting each piece by lastTag gives pieces that
        // alternate outside and inside the tags. "a[b]c" splits into a and b]c, then into a, b and
        // c.
        val realSlashCount = mutableListOf<String>()
        slashCounter.forEach {
            if (it.contains(lastTag)) {
                val spilt = it.split(lastTag)
                realSlashCount.addAll(spilt)
            } else {
                realSlashCount.add(it)
            }
        }

        /**获取所有标签内的字符串*/
        if (realSlashCount.size > 0) {
            // Pieces at odd positions sit between a firstTag and a lastTag, so only those are
            // colored. In the example, only "b" at index 1 is colored, covering positions 1 to 2
            // of "abc".
            realSlashCount.indices.forEach { index ->
                val needColor = tagCounter++ % 2 == 1
                val pieceStart = realString.indexOf(realSlashCount[index], searchFrom)
                // Advancing searchFrom past each piece stops a repeated piece from matching an
                // earlier copy, so pieces are located in order.
                searchFrom = pieceStart + realSlashCount[index].length
                if (needColor) {
                    // The position is searched in realString from the end of the previous piece,
                    // with or without the tags still present.
                    string.setSpan(
                        ForegroundColorSpan(color),
                        pieceStart,
                        pieceStart + realSlashCount[index].length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        return string
    }

    /**
     * 中心对齐图片
     * @param targetString = 目标字符串
     * @param resourceID = 目标Icon
     * */
    public fun getCenterImageSpannableString(targetString: String?, resourceID: Int):SpannableString?{
        // Null or empty input returns null. Otherwise a "-" is appended as a placeholder
        // character, and the CenterImageSpan covers exactly that last character at index
        // it.length.
        targetString?.let{
            if(it.isEmpty()){
                return null
            }
            SpannableString("$it-").also { spannableString ->
                spannableString.setSpan(
                    CenterImageSpan(ContextUtil.getApplicationContext(), resourceID),
                    it.length,
                    it.length + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                return spannableString
            }
        }
        return null
    }
}
