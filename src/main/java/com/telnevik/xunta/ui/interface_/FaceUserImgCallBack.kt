/*
 * Callback that receives a nullable URL and message when an operation completes.
 */
package com.telnevik.xunta.ui.interface_

interface FaceUserImgCallBack {
    fun onCompleted(url: String?, msg: String?)
}
