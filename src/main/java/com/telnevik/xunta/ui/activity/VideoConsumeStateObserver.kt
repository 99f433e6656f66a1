/*
 * Hands each ConsumeStateData, null included, to VideoConsumeStateToastAction on the main
 * dispatcher, so the video-call toast and the activity field update on the UI thread.
 */
package com.telnevik.xunta.ui.activity

import com.telnevik.xunta.model.call.ConsumeStateData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * function:耗尽
 */
class VideoConsumeStateObserver(private val activity: MainActivity): (ConsumeStateData?) -> Unit {


    override fun invoke(data: ConsumeStateData?) {
        GlobalScope.launch(Dispatchers.Main) {
            VideoConsumeStateToastAction(activity, data).run()
        }
    }
}
