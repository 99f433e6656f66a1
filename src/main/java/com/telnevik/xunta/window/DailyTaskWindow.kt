/*
 * Shows a bottom-anchored popup with a daily task list, an invitation button and an invite reward
 * amount, configured by chaining setters that each return the window. onViewCreated hides the task
 * list container and wires the close icon. setData later fills a fresh adapter and reveals the
 * container only when the list is non-empty. The text setters write straight into the bound views,
 * so they depend on mBinding being ready.
 */
package com.telnevik.xunta.window

import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.model.EventViewModel
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.databinding.WindowDailyTaskBinding
import com.telnevik.xunta.model.member.task.DailyTaskListResult
import com.telnevik.xunta.ui.adapter.mind.DailyTaskAdapter
import com.telnevik.xunta.ui.fragment.MainFragment
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.window.BaseDBPopupWindow

class DailyTaskWindow(var fragment: MainFragment, var eventViewModel: EventViewModel?) :
    BaseDBPopupWindow<WindowDailyTaskBinding>(fragment.requireContext()) {
    var dailyTaskAdapter: DailyTaskAdapter? = null

    init {
        setPopupGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        //设置背景色透明
        setBackgroundColor(Color.TRANSPARENT)
        //设置可以获取点击事件
        setOutSideTouchable(true)
        setOutSideDismiss(true)

        mBinding.ivDailyTaskClose.click {
            dismiss()
        }
        // Starts hidden so that a missing or empty task list leaves no blank area; only setData
        // makes it visible, and nothing here hides it again.
        mBinding.clDailyTask.visibility = View.GONE
    }

    fun setInvitationClick(block: () -> Unit): DailyTaskWindow {
        mBinding.tvDailyTaskInvitation.click {
            // The caller's action runs before the popup closes.
            block()
            dismiss()
        }
        return this
    }

    fun setDailyTaskNameText(text: String?): DailyTaskWindow {
        mBinding.tvDailyTaskName.text = text
        return this
    }

    fun setInvitationText(text: String?): DailyTaskWindow {
        mBinding.tvDailyTaskInvitation.text = text
        return this
    }


    //邀请奖励金额
    fun setAmount(text: String?): DailyTaskWindow {
        // Fills the "XX" placeholder of the localized template: a template "Invite reward XX" with
        // text "20" gives "Invite reward 20". A null language entry, null template or null text
        // throws NullPointerException through !!.
        mBinding.tvDailyTaskAmount.text =
            CacheUtil.getLanguage()?.universal?.inviteRewardAmountText!!.replace("XX", text!!)
        return this
    }

    fun setData(dailyTaskListResult: DailyTaskListResult?): DailyTaskWindow {
        // Each call builds a new adapter, so list data from an earlier call is dropped.
        dailyTaskAdapter = DailyTaskAdapter(R.layout.item_daily_task, fragment)
        mBinding.rvDailyTask.layoutManager = LinearLayoutManager(context)
        mBinding.rvDailyTask.adapter = dailyTaskAdapter

        // The task list is only shown when there are tasks
        dailyTaskListResult?.dailyTaskList?.let { dailyTaskResult ->
            if (dailyTaskResult.size > 0) {
                Log.e("MainFragment", "dailyTaskResult::$dailyTaskResult")
                dailyTaskAdapter?.setNewInstance(dailyTaskResult.toMutableList())
                mBinding.clDailyTask.visibility = View.VISIBLE
            }
        }
        return this
    }

    override fun getLayoutID(): Int {
        return R.layout.window_daily_task
    }
}
