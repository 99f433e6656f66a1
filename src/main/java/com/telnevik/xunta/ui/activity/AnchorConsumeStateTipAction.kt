/*
 * Records the anchor's consume state on MainActivity, then shows the coins-not-enough popup unless
 * the call was renewed or coins suffice.
 */
package com.telnevik.xunta.ui.activity

import com.telnevik.xunta.model.call.ConsumeStateData

/**
 * functin:显示主播金币耗尽提示
 */
class AnchorConsumeStateTipAction(private val activity: MainActivity, private val data: ConsumeStateData?) {

    //----------------------------------------------------------------------------------------执行的动作
    fun run() {
        // Stored even when null, so it replaces any earlier value.
        activity.anchorConsumStateData = data
        // Null data or null flags fail both checks, so the popup shows.
        if (data?.renewedFlag != true && data?.coinEnoughFlag != true){
            //设置金币不足弹窗文字
            activity.setMoneyNotEnoughTipWindowText()
            activity.moneyNotEnoughTipWindow?.showPopupWindow()
        }
    }
}
