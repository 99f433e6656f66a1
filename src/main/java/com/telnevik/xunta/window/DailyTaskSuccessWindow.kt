/*
 * Shows a centered success popup with a message and a single confirm button that only dismisses
 * it. setTips and setButtonText fill the message and the button label and return the window, so
 * calls can be chained.
 */
package com.telnevik.xunta.window

import android.content.Context
import android.view.Gravity
import android.view.View
import com.telnevik.xunta.R
import com.telnevik.xunta.databinding.WindowDailyTaskSuccessBinding
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.window.BaseDBPopupWindow

class DailyTaskSuccessWindow(context: Context) : BaseDBPopupWindow<WindowDailyTaskSuccessBinding>(context) {
    init {
        setPopupGravity(Gravity.CENTER)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        with(mBinding){
            // Confirm takes no caller callback; tapping it only closes the popup.
            tvConfirm.click {
                dismiss()
            }
        }
    }

    fun setTips(string: String?): DailyTaskSuccessWindow{
        // Passing null leaves the message empty.
        mBinding.tvContent.text = string;
        return this
    }
    fun setButtonText(text : String?) = apply {
        mBinding.tvConfirm.text = text
    }




    override fun getLayoutID(): Int {
        return R.layout.window_daily_task_success;
    }
}
