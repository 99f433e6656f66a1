package com.zentevel.utillibrary.utils.spannable

/**
 * 文本点击回调
 * */
interface SpannableTagClickListener {

    /**
     * 文本点击回调
     * @param tag = 文本点击内容
     * */
    public fun tagClickListener(tag: String);

}
