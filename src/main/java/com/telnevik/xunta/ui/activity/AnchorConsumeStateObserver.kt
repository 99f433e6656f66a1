/*
 * Passes each received ConsumeStateData, null included, to AnchorConsumeStateTipAction on the main
 * dispatcher, so the tip popup is set up on the UI thread.
 */
package com.telnevik.xunta.ui.activity

import com.telnevik.xunta.model.call.ConsumeStateData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * function:主播金币-耗尽
 */
class AnchorConsumeStateObserver(private val activity: MainActivity): (ConsumeStateData?) -> Unit {


    override fun invoke(it: ConsumeStateData?) {
        GlobalScope.launch(Dispatchers.Main) {
            AnchorConsumeStateTipAction(activity, it).run()
        }
    }
}
