/*
 * Shows one centered popup with a title, a close icon and either a list of SelectedBean rows or,
 * when the list is empty, a plain content text. It reports the tapped row through a
 * SelectedListener. Like the bottom window, the object keeps one PopupWindow and an isShowing flag
 * across calls, and a repeat call returns the live window. A row tap, the close icon, an outside
 * touch and the back key all end in the dismiss listener, which restores alpha, notifies the
 * listener and clears the shared state.
 */
package com.garrerex.window.userdetail

import android.app.Activity
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.garrerex.window.R
import com.garrerex.window.adapter.CenterSelectedAdapter
import com.garrerex.window.listener.SelectedListener
import com.garrerex.window.model.SelectedBean
import com.zentevel.utillibrary.utils.screen.ScreenUtil

object CenterUserDetailWindow {
    private var bottomListWindow: PopupWindow? = null
    var isShowing = false

    fun showCenterUserDetailWindow(
        activity: Activity,
        title: String?,
        content: String,
        tips: String,
        itemList: MutableList<SelectedBean>,
        selectedListener: SelectedListener?,
        looper:Boolean = false
    ): PopupWindow? {
        // A null listener yields null and no popup.
        selectedListener ?: return null
        bottomListWindow?.apply {
            if (CenterUserDetailWindow.isShowing) {
                return this
            }
        }
        val view: View =
            LayoutInflater.from(activity).inflate(R.layout.pop_center_user_detail_window, null)
        bottomListWindow = PopupWindow(
            view,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        bottomListWindow!!.animationStyle = R.style.popwin_anim_style
        bottomListWindow!!.isFocusable = true
        bottomListWindow!!.isOutsideTouchable = true
        // 关闭窗口
        val close: ImageView = view.findViewById(R.id.iv_close)
        // title
        val titleTv: TextView = view.findViewById(R.id.tv_conter_user_detail_window_title)
        // 描述内容
        val contentTv: TextView = view.findViewById(R.id.tv_conter_user_detail_window_content)
        // 列表
        val recyclerView: RecyclerView = view.findViewById(R.id.rv_center_list)


        titleTv.text = title

        // With zero items, the content text is shown and the list is hidden. With items present,
        // the content view keeps its visibility from the layout.
        if (itemList.size == 0) {
            contentTv.visibility = View.VISIBLE
            contentTv.text = content
            recyclerView.visibility = View.GONE
        }

        recyclerView.layoutManager = LinearLayoutManager(activity)
        if(looper){
            LinearSnapHelper().attachToRecyclerView(recyclerView)
        }
        // The adapter gets the same itemList that the click handler indexes, so a row position
        // maps directly onto itemList.
        val centerSelectedAdapter = CenterSelectedAdapter(activity,
            R.layout.item_center_user_detail_list, tips, itemList
        )
        recyclerView.adapter = centerSelectedAdapter
        // Any row tap marks the row selected, reports itemList[position] and closes; no positions
        // are excluded here.
        centerSelectedAdapter.setOnItemClickListener { adapter, view, position ->
            Log.e("Header-Item-Click", "CenterUserDetailWindow: $position")
            centerSelectedAdapter.setSelected(position)
            selectedListener.itemSelectedListener(itemList[position])
            bottomListWindow?.dismiss()
        }

        ScreenUtil.setAlpha(activity, 0.6f)
        if (!isShowing) {
            isShowing = true
            bottomListWindow!!.showAtLocation(view, Gravity.CENTER, 0, 0)
        }

        // The dismiss call also triggers the dismiss listener, so alpha is restored and
        // onDismissListener fires on this path too.
        close.setOnClickListener {
            bottomListWindow!!.dismiss()
            isShowing = false
            bottomListWindow = null
        }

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
