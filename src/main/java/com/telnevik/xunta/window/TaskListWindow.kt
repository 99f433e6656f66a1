/*
 * Builds and shows a single full-screen task popup that lists either newbie or daily tasks, using
 * this object's state to keep only one instance on screen. showTaskListWindow inflates the layout,
 * fills a new adapter, picks a language-specific background, sizes the list and card by item
 * count, dims the activity and shows the popup. Its dismiss listener undoes the dim and clears the
 * state, so a later call can build the popup again. windowDismiss and windowTagDismiss close it
 * from outside, gated by tagDismiss.
 */
package com.telnevik.xunta.window

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.app.base.model.EventViewModel
import com.telnevik.xunta.model.member.task.TaskListResult
import com.telnevik.xunta.ui.adapter.mine.TaskListAdapter
import com.telnevik.xunta.ui.fragment.home.MainHomeFragment
import com.zentevel.utillibrary.utils.screen.ScreenUtil

object TaskListWindow {

    /**
     * Replaced with a new adapter on every build, so it refers to the list of the most recent
     * popup.
     */
    lateinit var taskListAdapter: TaskListAdapter

    // 任务弹窗
    private var dailyTaskWindow: PopupWindow? = null

    /**
     * Set true just before showing and reset by the dismiss listener; together with the null
     * window check, it blocks a second popup.
     */
    private var showing = false // 任务弹窗是否正在显示

    private var tagDismiss = false


    fun isShowing() = showing



    @SuppressLint("UseCompatLoadingForDrawables")
    fun showTaskListWindow(
        activity: Activity, mainHomeFragment: MainHomeFragment, taskResult: TaskListResult, context: Context,
        appViewModel: AppViewModel, eventViewModel: EventViewModel
    ) {
        // Both checks must pass, so a call made while a popup is open, or while the window
        // reference is still set, does nothing.
        if (dailyTaskWindow == null && !showing) {
            val view: View = LayoutInflater.from(activity).inflate(R.layout.pop_daily_task_window, null)
            dailyTaskWindow = PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            // Touches outside the popup do not close it; it closes through the close buttons or
            // windowDismiss.
            dailyTaskWindow?.isOutsideTouchable = false
            val root = view.findViewById<RelativeLayout>(R.id.rl_task_window) // 自持背景布局
            val spaceRoot = view.findViewById<RelativeLayout>(R.id.rl_task_window_white) // 自持背景布局
            val taskRecyclerView = view.findViewById<RecyclerView>(R.id.rv_task)  // 任务列表
            taskRecyclerView.layoutManager = LinearLayoutManager(activity)
            if (::taskListAdapter.isInitialized){
                taskListAdapter
            }
            taskListAdapter = TaskListAdapter(R.layout.item_task_list, mainHomeFragment, activity, appViewModel, eventViewModel)
            taskRecyclerView.adapter = taskListAdapter
            val taskContent = view.findViewById<TextView>(R.id.tv_content)  // 任务提示文字
            val btGo = view.findViewById<TextView>(R.id.btn_go)  // 按钮
            val btClose = view.findViewById<TextView>(R.id._btn_close)  // 关闭按钮
            val closeBt = view.findViewById<ImageView>(R.id.icon_task_close)  // 右上角关闭按钮

            // The button labels come from the current language strings; a missing value leaves the
            // text empty.
            val goTo = appViewModel.language.value?.universal?.goUpTo
            btGo.text = goTo
            val later = appViewModel.language.value?.universal?.laterTo
            btClose.text = later

            var newSize = 0
            taskResult.newbieTask?.run {
                val size = size
                if (size > 0) {// 新手任务
                    taskListAdapter.setNewInstance(this.toMutableList())
                    // The background is chosen by languageType; any other value keeps the layout's
                    // own background.
                    when(appViewModel.languageType.value){
                        "en-US" -> root.background = activity.resources.getDrawable(R.mipmap.iv_window_newbie_task_us)
                        "vi-VN" -> root.background = activity.resources.getDrawable(R.mipmap.iv_window_newbie_task_vn)
                        "zh-HK" -> root.background = activity.resources.getDrawable(R.mipmap.iv_window_newbie_task_hk)
                    }
                    newSize = size
                    val tips = appViewModel.language.value?.universal?.newbieIntro
                    taskContent.text = tips
                }
            }
            // This runs after the newbie block, so when both lists are non-empty, the daily list,
            // background and size replace the newbie ones.
            taskResult.dailyTask?.run {
                val size = size
                if (size > 0) { // 日常任务
                    taskListAdapter.setNewInstance(this.toMutableList())
                    when(appViewModel.languageType.value){
                        "en-US" -> root.background = activity.resources.getDrawable(R.mipmap.iv_window_daily_task_us)
                        "vi-VN" -> root.background = activity.resources.getDrawable(R.mipmap.iv_window_daily_task_vn)
                        "zh-HK" -> root.background = activity.resources.getDrawable(R.mipmap.iv_window_daily_task_hk)
                    }
                    newSize = size
                    val tips = appViewModel.language.value?.universal?.newbieIntro
                    taskContent.text = tips
                }
            }

            // Each row takes 60dp of list height, capped at four rows. For example, 5 tasks give a
            // 240dp list, which then scrolls, inside a 540dp card; 1 to 3 tasks give cards of 370,
            // 420 and 480dp. With 0 tasks, the heights from the layout are kept.
            if (newSize > 3) { // 4items
                val newH_4items = ScreenUtil.dp2px(240)
                taskRecyclerView.layoutParams.height = newH_4items
                val h_4items = ScreenUtil.dp2px(540)
                root.layoutParams.height = h_4items
            } else if (newSize > 2) { // 3items
                val newH_4items = ScreenUtil.dp2px(180)
                taskRecyclerView.layoutParams.height = newH_4items
                val h_3items = ScreenUtil.dp2px(480)
                root.layoutParams.height = h_3items
            } else if (newSize > 1) { // 2items
                val newH_4items = ScreenUtil.dp2px(120)
                taskRecyclerView.layoutParams.height = newH_4items
                val h_2items = ScreenUtil.dp2px(420)
                root.layoutParams.height = h_2items
            } else if (newSize > 0) { // 1items
                val newH_4items = ScreenUtil.dp2px(60)
                taskRecyclerView.layoutParams.height = newH_4items
                val h_1items = ScreenUtil.dp2px(370)
                root.layoutParams.height = h_1items
            }
            btGo.setOnClickListener { mainHomeFragment.toTaskCenterFragment() }
            btClose.setOnClickListener { windowDismiss() }
            closeBt.setOnClickListener { windowDismiss() }
            // If the activity is finishing, the reference is dropped instead of showing, so the
            // next call can build a fresh popup.
            if (!showing && !activity.isFinishing) {
                showing = true
                // Dims the activity behind the popup; the dismiss listener restores full opacity.
                ScreenUtil.setAlpha(activity, 0.5f)
                dailyTaskWindow?.showAtLocation(view, Gravity.CENTER, 0, 0)
            } else {
                dailyTaskWindow = null
            }

            // Resets showing, the alpha and the reference, so the next showTaskListWindow call
            // passes the check at the top. When the popup was not shown, the reference is already
            // null and no listener is set.
            dailyTaskWindow?.setOnDismissListener {
                showing = false
                ScreenUtil.setAlpha(activity, 1f)
                dailyTaskWindow = null
            }
        }
    }


    fun windowDismiss() {
        // Dismisses only while tagDismiss is false; dismissing fires the listener set in
        // showTaskListWindow.
        if (tagDismiss) {
        } else {
            dailyTaskWindow?.dismiss()
        }
    }

    fun windowTagDismiss() {
        // Acts only when tagDismiss is true, and clears it first so that the windowDismiss call
        // that follows is not skipped.
        if (tagDismiss) {
            tagDismiss = false
            windowDismiss()
        }
    }

}
