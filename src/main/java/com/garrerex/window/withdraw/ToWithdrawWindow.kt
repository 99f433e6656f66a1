/*
 * Shows a single full-screen withdrawal form as a PopupWindow, fills its labels and fields from a
 * WithdrawwWindowBean, and hands that bean to a WithdrawListener when the withdraw button is
 * tapped. All state lives in this object. The window reference and the showing flag block a second
 * window until the dismiss listener clears both. tagDismiss gates the two dismiss methods:
 * windowDismiss closes the window only while it is false, and windowTagDismiss acts only while it
 * is true, clearing it first so the inner call goes through.
 */
package com.garrerex.window.withdraw

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrerex.window.R
import com.garrerex.window.listener.WithdrawListener
import com.garrerex.window.model.WithdrawwWindowBean

object ToWithdrawWindow {
    //提现方式类型
    var TYPE_BANK = "13"
    /**
     * Kept between calls; non-null means a window was built and has not yet been dismissed.
     */
    private var toWithdrawWindow: PopupWindow? = null

    val isShowing: Boolean
        get() = showing

    private var showing: Boolean = false
    /**
     * Reset to false for each new window; while it is true, windowDismiss does nothing.
     */
    private var tagDismiss: Boolean = false

    fun showToWithdrawWindow(
        activity: Activity,
        data: WithdrawwWindowBean,
        listtener: WithdrawListener,
    ) {
        // Both must be clear, so a call made while a window is up is ignored rather than replacing
        // that window.
        if (toWithdrawWindow == null && !showing) {
            tagDismiss = false
            val popViewToWithdrawWindow = LayoutInflater.from(activity).inflate(R.layout.pop_to_withdraw, null)
            this.toWithdrawWindow = PopupWindow(popViewToWithdrawWindow,
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT)
            if (this.toWithdrawWindow != null) {
                toWithdrawWindow!!.isOutsideTouchable = true
            }
            if (this.toWithdrawWindow != null) {
                toWithdrawWindow!!.isClippingEnabled = false
            }


            val rl_parent: RelativeLayout =
                popViewToWithdrawWindow.findViewById(R.id.rl_withdraw_parent)

            val tv_title: TextView = popViewToWithdrawWindow.findViewById(R.id.tv_withdraw_title)
            val tv_way: TextView = popViewToWithdrawWindow.findViewById(R.id.tv_withdraw_account)
            val tv_code: TextView = popViewToWithdrawWindow.findViewById(R.id.tv_withdraw_code)
            val tv_psd: TextView = popViewToWithdrawWindow.findViewById(R.id.tv_withdraw_psd)
            val tv_tv_price_tip: TextView = popViewToWithdrawWindow.findViewById(R.id.tv_withdraw_price)
            val tv_price_unit: TextView = popViewToWithdrawWindow.findViewById(R.id.tv_withdraw_dollar)
            val tv_btn_withdraw: TextView = popViewToWithdrawWindow.findViewById(R.id.tv_btn_withdraw)
            val tv_btn_cancel: TextView = popViewToWithdrawWindow.findViewById(R.id.tv_btn_cancel)

            val et_way: TextView = popViewToWithdrawWindow.findViewById(R.id.ed_withdraw_account)
            val et_psd: TextView = popViewToWithdrawWindow.findViewById(R.id.ed_withdraw_psd)
            val et_code: TextView = popViewToWithdrawWindow.findViewById(R.id.ed_withdraw_code)
            val et_price: TextView = popViewToWithdrawWindow.findViewById(R.id.ed_withdraw_price)

            tv_title.text = data.title
            tv_way.text = data.wayTips
            tv_psd.text = data.psdTips
            tv_code.text = data.codeTips
            tv_tv_price_tip.text = data.priceTips
            tv_price_unit.text = data.dollar
            tv_btn_withdraw.text = data.toWithdraw
            tv_btn_cancel.text = data.cancel

            et_way.text = data.way
            et_psd.text = data.account
            et_price.text = data.price

            // The code row is shown only for the bank type; for a null or empty type, the
            // visibility set in the layout is left as it is.
            if (data.type != null && !TextUtils.isEmpty(data.type)) {
                if (data.type == TYPE_BANK) {
                    et_code.text = data.code
                    tv_code.visibility = View.VISIBLE
                    et_code.visibility = View.VISIBLE
                } else {
                    tv_code.visibility = View.GONE
                    et_code.visibility = View.GONE
                }
            }

            tv_btn_withdraw.setOnClickListener {
                // The bean is passed back as it was given, because the text in the form's fields
                // is not read back into it here.
                listtener.onWithdraw(data)
                windowDismiss()
            }
            // Nothing is shown for a finishing activity, and the window object is dropped, so the
            // guard above lets later calls through.
            if (!showing && !activity.isFinishing) {
                showing = true
                if (toWithdrawWindow != null) {
                    this.toWithdrawWindow!!.showAtLocation(popViewToWithdrawWindow,
                        Gravity.CENTER,
                        0,
                        0)
                }
            } else {
                toWithdrawWindow = null
            }
            if (toWithdrawWindow != null) {
                // Set after showing, so it runs for the withdraw button, a parent tap and
                // windowDismiss alike, and clears the state so the next call can build a new
                // window.
                this.toWithdrawWindow!!.setOnDismissListener {
                    showing = false
                    toWithdrawWindow = null
                }
            }
            // The root layout fills the window, so a tap that no child view takes closes the form.
            rl_parent?.setOnClickListener {
                windowDismiss()
            }

        }
    }


    fun windowDismiss() {
        // Dismissing triggers the listener set above, which resets showing and the reference.
        if (!tagDismiss && toWithdrawWindow != null) {
            this.toWithdrawWindow!!.dismiss()
        }
    }

    fun windowTagDismiss() {
        if (tagDismiss) {
            tagDismiss = false
            windowDismiss()
        }
    }


}
