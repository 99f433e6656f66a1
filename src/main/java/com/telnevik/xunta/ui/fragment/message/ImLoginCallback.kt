/*
 * Implements the UI kit callback with empty success and error handlers, so either outcome is
 * ignored.
 */
package com.telnevik.xunta.ui.fragment.message

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack

class ImLoginCallback: IUIKitCallBack {

    override fun onSuccess(data: Any?) {
    }

    override fun onError(module: String?, errCode: Int, errMsg: String?) {

    }

}
