/*
 * Shows a recharge confirmation popup whose tip text and button label are set through chainable
 * setters; tapping the confirm button closes it.
 */
package com.telnevik.xunta.window

import android.content.Context
import android.view.View
import com.telnevik.xunta.R
import com.telnevik.xunta.databinding.WindowRechargeSuccessBinding
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.window.BaseDBPopupWindow

class RechargeSuccessWindow(context: Context) :
    BaseDBPopupWindow<WindowRechargeSuccessBinding>(context) {

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        mBinding.tvConfirm.click {
            dismiss()
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.window_recharge_success
    }

    /**
     * Returns the window itself, so setTips and setButtonText can be chained before showing it.
     */
    fun setTips(tips: String?) = this.also {
        mBinding.tvRechargeSuccessTips.text = tips
    }

    fun setButtonText(text: String?) = this.also {
        mBinding.tvConfirm.text = text
    }

}
