/*
 * Shows a focusable, full-width list of withdrawal methods as a PopupWindow, dims the activity
 * while it is up, and reports the tapped SelectedBean to a SelectedListener. The window reference
 * and isShowing are shared object state. A show call made while a window is up returns that window
 * unchanged. On any dismissal the listener restores full alpha, notifies the SelectedListener and
 * clears both, so the next call builds afresh.
 */
package com.garrerex.window.withdraw

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.garrerex.window.R
import com.garrerex.window.adapter.withdrawWayAdapter
import com.garrerex.window.listener.SelectedListener
import com.garrerex.window.model.SelectedBean
import com.zentevel.utillibrary.utils.screen.ScreenUtil

@SuppressLint("StaticFieldLeak")
object WithdrawWayWindow {
    /**
     * Holds views inflated from an activity until the dismiss listener sets it back to null.
     */
    private var withdrawWayWindow: PopupWindow? = null
    var isShowing: Boolean = false

    fun showWithdrawWayWindow(
        activity: Activity, title: String? = null, itemList: List<SelectedBean>,
        selectedListener: SelectedListener? = null,
        looper: Boolean = false,
    ): PopupWindow? {
        // Without a listener nothing is built or dimmed, and null is returned.
        selectedListener ?: return null
        if (withdrawWayWindow != null && isShowing) {
            return withdrawWayWindow
        }
        val contentView = LayoutInflater.from(activity).inflate(R.layout.pop_withdraw_way, null)
        this.withdrawWayWindow = PopupWindow(contentView,
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT)
        this.withdrawWayWindow?.animationStyle = R.style.popwin_anim_style
        this.withdrawWayWindow?.isFocusable = true
        this.withdrawWayWindow?.isOutsideTouchable = true



        val rvBottomList: RecyclerView = contentView.findViewById(R.id.rv_bottom_list)
        val title_text: TextView = contentView.findViewById(R.id.tv_withdraw_way)
        val close_btn: ImageView = contentView.findViewById(R.id.iv_withdraw_close)


        title_text.text = title
        rvBottomList.layoutManager = LinearLayoutManager(activity)

        // With looper set, a LinearSnapHelper makes scrolls settle with the item nearest the
        // centre snapped into place.
        if (looper) {
            val snapHelper: SnapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(rvBottomList)
        }

        val bottomAdapter = withdrawWayAdapter(R.layout.item_withdraw_way,
            Color.parseColor("#6F55FF"),
            Color.parseColor("#666666"))

        bottomAdapter?.addData(itemList)
        rvBottomList.adapter = bottomAdapter
        bottomAdapter?.setOnItemClickListener { adapter, _, position ->
            Log.e("Header-Item-Click", "BottomUserDetailWindow: $position")
            // The click position indexes itemList directly, so it relies on the adapter rows
            // matching itemList in order.
            bottomAdapter.setSelected(position)
            selectedListener.itemSelectedListener(itemList[position])
            withdrawWayWindow?.dismiss()
        }
        close_btn.setOnClickListener {
            close_btn?.let {
                withdrawWayWindow?.dismiss()
            }
        }
        // The activity is dimmed before the window is shown; only the dismiss listener sets alpha
        // back to 1f, so every close path must go through dismiss.
        ScreenUtil.setAlpha(activity, 0.6f)


        if (!isShowing) {
            isShowing = true
            withdrawWayWindow?.showAtLocation(contentView,
                Gravity.CENTER,
                0,
                0)
        }
        // Registered after showAtLocation, it runs for item taps, the close button, outside
        // touches and windowDismiss alike.
        withdrawWayWindow?.setOnDismissListener {
            ScreenUtil.setAlpha(activity, 1f)
            selectedListener.onDismissListener()
            this.isShowing = false
            withdrawWayWindow = null
        }
        return withdrawWayWindow
    }


    fun windowDismiss() {
        // Does nothing when no window exists; otherwise dismiss fires the listener above, which
        // undoes the dimming.
        withdrawWayWindow?.dismiss()
    }

}
