/*
 * Shows a short-lived notification popup with a timestamp, title and content, which closes itself
 * four seconds after it is shown unless it is tapped or dismissed first. The setters return the
 * window, so the calls can be chained. The click handler reads the stored router and settingID
 * only at the moment the container is tapped.
 */
package com.telnevik.xunta.window

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import com.telnevik.xunta.R
import com.telnevik.xunta.databinding.WindowNotificationBinding
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.timestamp.TimeStampUtil
import com.zentevel.utillibrary.window.BaseDBPopupWindow

class NotificationWindow(context: Context) : BaseDBPopupWindow<WindowNotificationBinding>(context) {


    private var dismissCountDownTimber: CountDownTimer? = null

    private var router: String? = null

    private var settingID: String? = null

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Built each time the view is created. The 1000 ms tick does nothing; only the finish
        // after 4000 ms matters.
        dismissCountDownTimber = object : CountDownTimer(4000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                this@NotificationWindow.dismiss()
            }
        }
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // start() begins the full four-second countdown again on every show.
        dismissCountDownTimber?.start()
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling here stops a pending countdown when the popup closes early, such as after a
        // tap.
        dismissCountDownTimber?.cancel()
    }

    override fun getAnimationType(): Int {
        return 1
    }

    override fun getLayoutID(): Int {
        return R.layout.window_notification
    }

    fun setTimestamp(timestamp: Long) = this.also {
        mBinding.tvTimestamp.text = TimeStampUtil.timestampToDateFormat(timestamp)
    }

    fun setNotificationTitle(title: String?) = this.also {
        mBinding.tvNotificationTitle.text = title
    }

    fun setNotificationContent(content: String?) = this.also {
        mBinding.tvNotificationContent.text = content
    }

    fun setRouter(router: String? = null, settingID: String? = null) = this.also {
        this.router = router
        this.settingID = settingID
    }

    /**
     * Because router and settingID are read at tap time, setRouter can be called before or after
     * this method.
     */
    fun itemClickListener(block: (router: String?, settingID: String?) -> Unit) = this.also {
        mBinding.clNotificationContainer.click {
            block.invoke(router, settingID)
            dismiss()
        }
    }

}
