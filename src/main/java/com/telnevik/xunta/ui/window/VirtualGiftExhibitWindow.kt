/*
 * Shows a bottom popup that pages a gift list eight to a page, shows the current balance and
 * passes close, recharge and send taps to one listener. The object keeps one shared PopupWindow.
 * showVirtualGiftWindow builds it only when no window exists and none is showing. The dismiss
 * listener clears both, so a later call can build a fresh window.
 */
package com.telnevik.xunta.ui.window

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.telnevik.xunta.R
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.listener.VirtualGiftWindowClickListener
import com.telnevik.xunta.ui.adapter.message.VirtualGiftListAdapter
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.weight.circeindicator.CircleIndicator
import com.zentevel.utillibrary.weight.layoutmanager.pagerlayoutmanager.PagerGridLayoutManager

import kotlin.math.ceil

//虚拟礼物交易窗口
object VirtualGiftExhibitWindow {


    /**
     * Non-null from creation until dismissal, and used as the guard against opening a second
     * window.
     */
    private var virtualGiftWindow: PopupWindow? = null

    const val TAG_CLOSE = "CLOSE" //关闭
    const val TAG_RECHARGE = "RECHARGE" //充值
    const val TAG_SEND = "SEND" //赠送
    /**
     * Public read, private write, so callers can reach the send button of the window built most
     * recently.
     */
    var sendView: TextView? = null
        private set

    private var isShowing = false  //是否已经弹出Window

    /**
     * 展现虚拟礼物窗口
     */
    fun showVirtualGiftWindow(
        activity: Activity,
        virtualGiftListAdapter: VirtualGiftListAdapter,
        virtualGiftWindowClickListener: VirtualGiftWindowClickListener
    ) {

        // Both values are reset together in the dismiss listener, so repeated calls return here
        // until the current window has been dismissed.
        if (virtualGiftWindow != null || isShowing) return //如果Window已经初始化了，或者已经展现则不在弹出
        val mLayoutInflater = LayoutInflater.from(activity)
        val view =
            mLayoutInflater.inflate(
                R.layout.window_virturl_gift_exhibit,
                null

            )

        virtualGiftWindow = PopupWindow(
            view,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,

            )


        virtualGiftWindow?.setAnimationStyle(R.style.popwin_anim_style)

        virtualGiftWindow?.isOutsideTouchable = true
        // Being focusable and outside-touchable lets an outside tap or the back key dismiss the
        // window, which runs the dismiss listener below.
        virtualGiftWindow?.isFocusable = true

        val ivClose = view.findViewById<ImageView>(R.id.window_close)
        val rvExhibit = view.findViewById<RecyclerView>(R.id.rv_virtual_gift_list)
        val tvBalance = view.findViewById<TextView>(R.id.tv_left_coins)
        val tvRecharge = view.findViewById<TextView>(R.id.tv_recharge)
        sendView = view.findViewById<TextView>(R.id.tv_send_gift)
        val indicator = view.findViewById<CircleIndicator>(R.id.circle_indicator)



        // Two rows by four columns gives eight gifts per page, which matches the divisor of 8.0
        // used for the indicator count.
        val pagerGridLayoutManager: PagerGridLayoutManager =
            PagerGridLayoutManager(2, 4, 1)
        rvExhibit.layoutManager = pagerGridLayoutManager

        val pageSnapHelper = PagerSnapHelper()

        pageSnapHelper.attachToRecyclerView(rvExhibit)

        tvBalance.text = UserDataSaveUtil.getBalance().toString()

        tvRecharge.text = CacheUtil.getLanguage()?.universal?.recharge //充值
        sendView?.text = CacheUtil.getLanguage()?.universal?.presentation //赠送
        // The page count rounds up, so 17 gifts give ceil(2.125) = 3 dots, and an empty list gives
        // 0.
        indicator.setRecycler(
            rvExhibit,
            ceil((virtualGiftListAdapter.data.size / 8.0)).toInt()
        );

        rvExhibit.adapter = virtualGiftListAdapter

        pagerGridLayoutManager.setPageListener(object : PagerGridLayoutManager.PageListener {
            override fun onPageSizeChanged(pageSize: Int) {

            }

            override fun onPageSelect(pageIndex: Int) {
                indicator.animatePageSelected(pageIndex)
            }

        })

        ivClose.click {
            windowDismiss()
        }

        tvRecharge.click {
            virtualGiftWindowClickListener.OnClick(
                TAG_RECHARGE
            )
        }

        sendView?.click {
            // Updates only the label, and only when a gift is selected and the balance covers its
            // price. For example, a balance of 100 and a price of 30 shows 70. The stored balance
            // is not changed here, and TAG_SEND is sent either way.
            if (virtualGiftListAdapter.selected != null && UserDataSaveUtil.getBalance() - virtualGiftListAdapter.selected!!.callPrice >= 0) {
                tvBalance.text =
                    (UserDataSaveUtil.getBalance() - virtualGiftListAdapter.selected!!.callPrice).toString()
            }
            virtualGiftWindowClickListener.OnClick(TAG_SEND)
        }

        // The guard above has already returned when isShowing is true, so this branch always runs.
        if (!isShowing) {  //未展现则弹出Window
            isShowing = true
            virtualGiftWindow?.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }

        // Clearing the reference on any dismissal, including from windowDismiss, lets the next
        // show call build a new window.
        virtualGiftWindow?.setOnDismissListener {   //PopupWindow消失时执行操作
            virtualGiftWindowClickListener.OnClick(TAG_CLOSE)
            isShowing = false
            virtualGiftWindow = null
        }

    }

    fun windowDismiss() {
        virtualGiftWindow?.dismiss()
    }

}
