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
