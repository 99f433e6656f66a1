/*
 * Shows a full-screen popup listing area codes next to a letter side bar, and keeps at most one
 * such popup open at a time through a singleton. The held window and the showing flag are shared
 * state. showAreaSelectWindow builds the window, hides repeated index headers, collects the
 * distinct indexes for the side bar and shows the window. Its dismiss listener clears both fields,
 * so the next call builds a fresh window.
 */
package com.garrerex.window

import android.app.Activity
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrerex.window.adapter.AreaListAdapter
import com.garrerex.window.listener.AreaCodeSelectListener
import com.garrerex.window.model.AreaCodeBean
import com.zentevel.utillibrary.weight.sidebar.SideBar
import com.zentevel.utillibrary.weight.titlebar.TitleBar

/**
 * 区号选择窗口
 */
object AreaSelectWindow {
    /**
     * Non-null only while a window exists; both the dismiss listener and windowDismiss set it back
     * to null.
     */
    private var areaSelectorWindow: PopupWindow? = null
    private var showing = false

    fun showAreaSelectWindow(
        activity: Activity,
        title: String,
        cancelText: String,
        areaBeanList: List<AreaCodeBean>,
        areaCodeSelectListener: AreaCodeSelectListener
    ) {
        // While a window is already open, the call returns and leaves that window as it is.
        if (showing) {
            return
        }
        // Inflated with no parent, so the MATCH_PARENT sizes given to the PopupWindow decide its
        // size.
        val view =
            LayoutInflater.from(activity).inflate(R.layout.pop_area_code_select_window, null)
        areaSelectorWindow = PopupWindow(
            view,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        areaSelectorWindow?.animationStyle = R.style.popwin_anim_style
        areaSelectorWindow?.isFocusable = true
        areaSelectorWindow?.isOutsideTouchable = true
        val titleBar = view.findViewById<TitleBar>(R.id.title_bar)
        val rvAreaCode = view.findViewById<RecyclerView>(R.id.rv_area_code)
        val sideBar = view.findViewById<SideBar>(R.id.side_bar)
        titleBar.rightView.text = cancelText
        titleBar.titleView.text = title
        // 标题栏按钮点击均关闭窗口
        titleBar.setClickListener { id ->
            when (id) {
                // Both handled ids close the window, and any other id is ignored.
                1001001 -> {
                    areaSelectorWindow?.dismiss()
                }
                1001005 -> {
                    areaSelectorWindow?.dismiss()
                }
            }
        }
        // toMutableList gives the adapter its own list, but the beans inside it are the caller's,
        // so the showIndex changes below reach the adapter.
        val areaListAdapter =
            AreaListAdapter(R.layout.item_area_code, areaBeanList.toMutableList(), areaCodeSelectListener)
        rvAreaCode.layoutManager = LinearLayoutManager(activity)
        rvAreaCode.adapter = areaListAdapter
        val indexList = ArrayList<String>()
        // Only adjacent duplicates lose their header, while indexList keeps each index once in
        // order of first appearance. For example, indexes A, A, B set showIndex false on entry 1
        // and give [A, B]. Flags are only ever set to false here, so beans reused from an earlier
        // call keep any false they already have.
        for (i in areaBeanList.indices) {
            if (i < areaBeanList.size - 1 && areaBeanList[i].index == areaBeanList[i + 1].index) {
                //相邻position的列表的index不重复则，下一个position才显示index，以避免重复显示导致的样式问题
                areaBeanList[i + 1].showIndex = false
            }
            if (!indexList.contains(areaBeanList[i].index)) {
                indexList.add(areaBeanList[i].index)
            }
        }
        sideBar.reset(indexList)
        sideBar.setOnLetterChangedListener { _, key ->
            Log.e("Header-Side-Select", "showAreaSelectWindow: $key")
            // A result of -1 means the adapter has no position for the key, and the tap does
            // nothing.
            val position = areaListAdapter.getPositionByIndex(key)
            if (position == -1) {
                return@setOnLetterChangedListener
            }
            val layoutManager = rvAreaCode.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
        // The guard at the top already ensures the flag is false here; only the dismiss listener
        // lowers it again.
        if (!showing) {
            showing = true
            areaSelectorWindow?.showAtLocation(view, Gravity.CENTER, 0, 0)
        }
        // The listener is attached after showAtLocation and still runs on any later dismiss: it
        // detaches the adapter and resets both fields.
        areaSelectorWindow?.setOnDismissListener {
            areaListAdapter.onDetachedFromRecyclerView(rvAreaCode)
            showing = false
            areaSelectorWindow = null
        }
    }

    val isShowing: Boolean
        get() = showing

    /**
     * Does nothing when no window is held; the dismiss listener also clears the reference.
     */
    fun windowDismiss() {
        areaSelectorWindow?.dismiss()
        areaSelectorWindow = null
    }
}
