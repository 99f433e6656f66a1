/*
 * Binds daily task rows, each showing a reward, progress toward a required count, and one action
 * button. Tasks whose name contains "online" use the online-time strings and help text, and all
 * other tasks use the chat strings. When the task is complete and not yet received, the button
 * calls the fragment's view model to claim the reward and records the code and reward text. When
 * the task is still in progress, the button switches the main page and closes the task window. All
 * text comes from CacheUtil.language.
 */
package com.telnevik.xunta.ui.adapter.mind

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.model.member.task.DailyTaskEntity
import com.telnevik.xunta.model.member.task.DailyTaskListResult
import com.telnevik.xunta.ui.PopupDailyTaskConfirm
import com.telnevik.xunta.ui.fragment.MainFragment
import com.zentevel.utillibrary.ext.click

import java.util.Locale

class DailyTaskAdapter(
    layoutResId: Int,
    var fragment: MainFragment
) : BaseQuickAdapter<DailyTaskEntity, BaseViewHolder>(layoutResId) {
    /**
     * Holds the reward text, such as "+10 " plus the bean word, of the row whose receive button
     * was tapped most recently. It stays null until a tap.
     */
    var beans: String? = null
    override fun convert(holder: BaseViewHolder, item: DailyTaskEntity) {
        val tvTaskName = holder.getView<TextView>(R.id.tv_item_task_name)
        val tvTaskBeans = holder.getView<TextView>(R.id.tv_item_task_beans)
        val tvTaskRedeem = holder.getView<TextView>(R.id.tv_item_go_to_chat)
        val tvTaskOnlineTime = holder.getView<TextView>(R.id.tv_item_task_online_time)
        val qeustion = holder.getView<ImageView>(R.id.iv_item_task_qeustion)
        val progressBar = holder.getView<ProgressBar>(R.id.progress_bar)
        tvTaskBeans.text = "+" + item.rewardNum + " " + CacheUtil.language?.universal?.zBean
        tvTaskRedeem.text = CacheUtil.language?.universal?.dailyTaskListChatText
        // The name match ignores case, so any name containing "online" takes this branch. A null
        // name throws here.
        if (item.name!!.lowercase(Locale.getDefault()).contains("online")) {
            // The "XX" placeholder takes the required count in the title and the finished count in
            // the progress text.
            tvTaskName.text =
                CacheUtil.language?.universal?.dailyTaskOnlineTime!!
                    .replace("XX", item.requireNum.toString())
            tvTaskOnlineTime.text =
                CacheUtil.language?.universal?.dailyTaskOnlineTime!!
                    .replace("XX", item.finishNum.toString())
            // The help popup uses the row's title and the first three entries of the online
            // question list.
            qeustion.click {
                PopupDailyTaskConfirm(context)
                    .builder()
                    .setTitle(tvTaskName.text.toString())
                    .setContent(
                        CacheUtil.language?.universal?.dailyTaskListOnlineQuestion?.get(0).toString(),
                        CacheUtil.language?.universal?.dailyTaskListOnlineQuestion?.get(1).toString(),
                        CacheUtil.language?.universal?.dailyTaskListOnlineQuestion?.get(2).toString()
                    )
                    .setTopText(CacheUtil.language?.universal?.dailyTaskConfirmButton!!)
                    .showPopupWindow()
            }
        } else {
            tvTaskName.text =
                CacheUtil.language?.universal?.dailyTaskChatMale!!.replace("XX", item.requireNum.toString())
            tvTaskOnlineTime.text =
                CacheUtil.language?.universal?.dailyTaskChatMale!!.replace("XX", item.finishNum.toString())
            // This is the same popup as the online branch, filled from the chat question list.
            qeustion.click {
                PopupDailyTaskConfirm(context)
                    .builder()
                    .setTitle(tvTaskName.text.toString())
                    .setContent(
                        CacheUtil.language?.universal?.dailyTaskListChatQuestion?.get(0).toString(),
                        CacheUtil.language?.universal?.dailyTaskListChatQuestion?.get(1).toString(),
                        CacheUtil.language?.universal?.dailyTaskListChatQuestion?.get(2).toString()
                    )
                    .setTopText(CacheUtil.language?.universal?.dailyTaskConfirmButton!!)
                    .showPopupWindow()
            }
        }
        // Progress is the finished fraction scaled to the bar's max. For example, 3 of 5 with max
        // 100 gives 60. Both counts must be non-null.
        progressBar.progress =
            (item.finishNum!!.toDouble() / item.requireNum!!.toDouble() * progressBar.max).toInt()
        // Only a full bar offers the claim or redeemed states. A null receive flag counts as
        // already received.
        if (progressBar.progress == progressBar.max) {
            if (item.receive ?: true) {
                tvTaskOnlineTime.setTextColor(fragment.resources.getColor(R.color.color_6f55ff))
                tvTaskRedeem.text = CacheUtil.language?.universal?.dailyTaskRedeemed
                tvTaskRedeem.background =
                    fragment.resources.getDrawable(R.drawable.bg_button_daily_task_redeemed)
                tvTaskRedeem.setEnabled(false)
            } else {
                tvTaskOnlineTime.setTextColor(fragment.resources.getColor(R.color.color_999999))
                tvTaskRedeem.text = CacheUtil.language?.universal?.dailyTaskReceive
                tvTaskRedeem.background =
                    fragment.resources.getDrawable(R.drawable.bg_button_daily_task_receive)
                tvTaskRedeem.setEnabled(true)
                // Claiming sends the task code to the view model and stores the code on the
                // fragment. The reward text is saved in beans.
                tvTaskRedeem.click {
                    fragment.requestMemberInfoViewModel
                        .requireTaskSignIn(item.code!!)
                    fragment.receiveTaskCode = item.code!!
                    beans = tvTaskBeans.text.toString()
                }
            }
        } else {
            tvTaskOnlineTime.setTextColor(fragment.resources.getColor(R.color.color_999999))
            tvTaskRedeem.text = CacheUtil.language?.universal?.dailyTaskListChatText
            tvTaskRedeem.background =
                fragment.resources.getDrawable(R.drawable.bg_button_6f55ff)
            tvTaskRedeem.setEnabled(true)
            // An unfinished task's button sets the main page index to 0 and closes the daily task
            // window.
            tvTaskRedeem.click {
                fragment.eventViewModel.selectMainPage.value = 0
                fragment.dailyTaskWindow?.dismiss()
            }
        }
    }

    /**
     * Shows the tasks of a newer result in place of the current rows.
     */
    fun update(result: DailyTaskListResult) {
        // The adapter's data is replaced with a copy of the result's task list.
        setNewInstance(result.dailyTaskList?.toMutableList())
    }
}
