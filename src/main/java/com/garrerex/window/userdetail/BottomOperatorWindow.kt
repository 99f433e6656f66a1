/*
 * Shows one full-width popup at the bottom of the activity. It lists the given SelectedBean items
 * under an optional title and above an optional cancel row, and reports the user's choice through
 * a SelectedListener. The object keeps a single PopupWindow and an isShowing flag across calls, so
 * a call made while the popup is up returns the window already on screen. Each way of closing the
 * popup ends in the dismiss listener, which resets the activity alpha, notifies the listener and
 * clears both shared fields.
 */
package com.garrerex.window.userdetail

import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.garrerex.window.R
import com.garrerex.window.adapter.BottomSelectedAdapter
import com.garrerex.window.listener.SelectedListener
import com.garrerex.window.model.SelectedBean
import com.zentevel.utillibrary.utils.screen.ScreenUtil

object BottomOperatorWindow {
    private var bottomListWindow: PopupWindow? = null
    var isShowing = false

    fun showBottomOperatorWindow(
        activity: Activity,
        title: String?= null,
        textCancel: String?= null,
        itemList: MutableList<SelectedBean>,
        isUserDetail: Boolean,
        selectedListener: SelectedListener?=null,
        looper: Boolean = false
    ): PopupWindow? {
        // With no listener, nothing is inflated and null is returned.
        selectedListener ?: return null
        // A leftover window is reused only while isShowing is true; otherwise a new window
        // replaces it.
        bottomListWindow?.apply {
            if (BottomOperatorWindow.isShowing) {
                return this
            }
        }
        val view: View =
            LayoutInflater.from(activity).inflate(R.layout.pop_bottom_user_detail_window, null)
        bottomListWindow = PopupWindow(
            view,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        bottomListWindow!!.animationStyle = R.style.popwin_anim_style
        // Focusable plus outside-touchable lets an outside tap or the back key close the popup
        // through the dismiss listener.
        bottomListWindow!!.isFocusable = true
        bottomListWindow!!.isOutsideTouchable = true

        // 列表
        val recyclerView: RecyclerView = view.findViewById(R.id.rv_bottom_list)
        val linearLayout: LinearLayout = view.findViewById(R.id.ll_window_container)
        val tisTitle: TextView = view.findViewById(R.id.tv_title)
        val cancel: TextView = view.findViewById(R.id.tv_cancel)
        val line: View = view.findViewById(R.id.split_line)
        // A null or empty title hides the title and its split line together.
        if (title.isNullOrEmpty()) {
            tisTitle.visibility = View.GONE
            line.visibility = View.GONE
        } else {
            tisTitle.visibility = View.VISIBLE
            line.visibility = View.VISIBLE
            tisTitle.text = title
        }
        if (textCancel.isNullOrEmpty()) {
            cancel.visibility = View.GONE
        } else {
            cancel.visibility = View.VISIBLE
            cancel.text = textCancel
        }
        recyclerView.layoutManager = LinearLayoutManager(activity)
        if (looper) {
            LinearSnapHelper().attachToRecyclerView(recyclerView)
        }
        val bottomSelectedAdapter = BottomSelectedAdapter(
            R.layout.item_bottom_user_detail_list, Color.parseColor("#6F55FF"),
            Color.parseColor("#666666")
        )
        bottomSelectedAdapter.addData(itemList)
        recyclerView.adapter = bottomSelectedAdapter
        bottomSelectedAdapter.setOnItemClickListener { adapter, view, position ->
            Log.e("Header-Item-Click", "BottomUserDetailWindow: $position")
            // In user-detail mode, taps on row 0 are ignored and row 3 only closes the popup
            // without reporting anything. For example, tapping row 2 marks it selected, sends
            // itemList[2] and then closes.
            if (isUserDetail && position == 0) {
                return@setOnItemClickListener
            }
            if (isUserDetail && position == 3) {
                bottomListWindow?.dismiss()
                return@setOnItemClickListener
            }
            bottomSelectedAdapter.setSelected(position)
            selectedListener.itemSelectedListener(itemList[position])
            bottomListWindow?.dismiss()

        }

        // 底部取消
        cancel.setOnClickListener {
            // The cancel row is visible only for non-empty textCancel. Tapping it reports a
            // SelectedBean built from that text in both arguments, then closes.
            textCancel?.apply {
                selectedListener.itemSelectedListener(SelectedBean(this, this))
                bottomListWindow?.dismiss()
            }


        }

        ScreenUtil.setAlpha(activity, 0.6f)
        if (!isShowing) {
            isShowing = true
            bottomListWindow!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
        }

        // The dismiss listener is registered after showing. It sets alpha back to 1f, calls
        // onDismissListener and resets the shared state so the next call starts fresh.
        bottomListWindow?.setOnDismissListener {
            ScreenUtil.setAlpha(activity, 1f)
            selectedListener.onDismissListener()
            isShowing = false
            bottomListWindow = null
        }

        return bottomListWindow
    }

    fun windowDismiss() {
        bottomListWindow?.dismiss()
    }
}
