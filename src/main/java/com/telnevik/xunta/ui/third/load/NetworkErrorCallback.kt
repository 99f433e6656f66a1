/*
 * LoadSir state view for a failed load. It reuses the empty-state layout and only puts a different
 * localized text into tv_empty on each attach.
 */
package com.telnevik.xunta.ui.third.load

import android.content.Context
import android.view.View
import android.widget.TextView
import com.telnevik.xunta.R
import com.telnevik.xunta.app.util.CacheUtil
import com.kingja.loadsir.callback.Callback

/**
 * 加载失败 (网络错误) 状态
 */
class NetworkErrorCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.view_load_empty
    }

    override fun onAttach(context: Context?, view: View?) {
        super.onAttach(context, view)
        val universal = CacheUtil.getLanguage()?.universal
        // pageFail wins whenever it is not null, even when empty; requestError is used only when
        // pageFail is null.
        view?.findViewById<TextView>(R.id.tv_empty)?.text = universal?.pageFail ?: universal?.requestError
    }
}
