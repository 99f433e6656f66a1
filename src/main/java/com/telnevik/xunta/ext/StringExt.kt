package com.telnevik.xunta.ext

import com.zentevel.utillibrary.utils.toast.ToastUtils

/**
 * 字符串非空时居中弹出Toast
 */
fun String?.toast(){
    // Null or empty strings are ignored, so no blank toast appears.
    if(this != null && this.isNotEmpty()){
        ToastUtils.toastCenter(this)
    }
}

// Function form of the extension above, as some callers write it.
@JvmName("toastOf")
fun toast(text: String?) = text.toast()
