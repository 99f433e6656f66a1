/*
 * Shows a popup list of SelectedBean items anchored to the bottom of the screen, keeping at most
 * one open through a singleton that holds the window and the isShowing flag. showBottomListWindow
 * sizes the popup by item count, wires the left (close) and right (confirm) controls, dims the
 * activity and shows the window. A choice reaches the listener either on an item tap when
 * itemClickSelected is true, or through the right control. The dismiss listener restores the dim,
 * notifies the listener and clears state.
 */
package com.garrerex.window

import android.app.Activity
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.garrerex.window.adapter.BottomSelectedAdapter
import com.garrerex.window.listener.SelectedListener
import com.garrerex.window.model.SelectedBean
import com.zentevel.utillibrary.utils.screen.ScreenUtil

/**
 * 底部选择列表样式弹窗
 */
object BottomListWindow {
    /**
     * Public and writable, so code outside this object can change it; here it is raised before
     * showing and lowered on dismiss.
     */
    var isShowing = false
    private var bottomListWindow: PopupWindow? = null

    fun showBottomListWindow(
        activity: Activity,
        title: String?,
        controlLeft: String?,
        controlRight: String?,
        itemList: MutableList<SelectedBean>,
        selectedListener: SelectedListener?,
        looper: Boolean = false,
        itemClickSelected: Boolean = false
    ): PopupWindow? {
        // With no listener, nothing is built or shown and null is returned.
        if (selectedListener == null) {
            return null
        }
        // The open window is returned unchanged, and the new arguments are ignored.
        if (bottomListWindow != null && isShowing) {
            return bottomListWindow
        }
        val view = LayoutInflater.from(activity).inflate(R.layout.pop_bottom_list_window, null)
        // 每项57dp，最多显示6项的高度
        bottomListWindow = PopupWindow(
            view,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenUtil.dp2px(if (itemList.size <= 5) itemList.size * 57 else 342)
        )
        bottomListWindow?.animationStyle = R.style.popwin_anim_style
        bottomListWindow?.isFocusable = true
        bottomListWindow?.isOutsideTouchable = true
        val controlLeftView = view.findViewById<TextView>(R.id.control_left)
        val controlTitle = view.findViewById<TextView>(R.id.control_title)
        val controlRightView = view.findViewById<TextView>(R.id.control_right)
        val rvBottomList = view.findViewById<RecyclerView>(R.id.rv_bottom_list)
        controlLeftView.text = controlLeft
        controlTitle.text = title
        controlRightView.text = controlRight
        rvBottomList.layoutManager = LinearLayoutManager(activity)
        // looper only attaches a LinearSnapHelper, which settles scrolling with an item centred in
        // the list; it does not make the list wrap around.
        if (looper) {
            LinearSnapHelper().attachToRecyclerView(rvBottomList)
        }
        val bottomSelectedAdapter = BottomSelectedAdapter(R.layout.item_bottom_select_list, itemList)
        rvBottomList.adapter = bottomSelectedAdapter
        bottomSelectedAdapter.setOnItemClickListener { adapter, view, position ->
            Log.e("Header-Item-Click", "showBottomListWindow: $position")
            // The selection is recorded on every tap, but the listener is only called right away
            // when itemClickSelected is true.
            bottomSelectedAdapter.setSelected(position)
            if (itemClickSelected) {
                selectedListener.itemSelectedListener(itemList[position])
                bottomListWindow?.dismiss()
            }
        }
        controlLeftView.setOnClickListener { bottomListWindow?.dismiss() }
        controlRightView.setOnClickListener {
            // listOfNotNull yields zero or one argument, so with nothing selected the listener
            // gets an empty vararg.
            selectedListener.itemSelectedListener(*listOfNotNull(bottomSelectedAdapter.getSelectedItem()).toTypedArray())
            bottomListWindow?.dismiss()
        }
        // Restored to 1.0 in the dismiss listener, so every way of closing undoes the dim.
        ScreenUtil.setAlpha(activity, 0.6f)
        if (!isShowing) {
            isShowing = true
            bottomListWindow?.showAtLocation(view, Gravity.BOTTOM, 0, 0)
        }
        bottomListWindow?.setOnDismissListener {
            ScreenUtil.setAlpha(activity, 1.0f)
            selectedListener.onDismissListener()
            isShowing = false
            bottomListWindow = null
        }
        return bottomListWindow
    }

    /**
     * The reference is not cleared here; the dismiss listener does that.
     */
    fun windowDismiss() {
        bottomListWindow?.dismiss()
    }
}
