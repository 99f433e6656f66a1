package com.telnevik.xunta.ui.adapter.mine

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.app.base.model.EventViewModel
import com.telnevik.xunta.model.member.task.TaskEntity
import com.telnevik.xunta.ui.fragment.home.MainHomeFragment
import com.telnevik.xunta.ui.fragment.mine.TaskCenterFragment
import com.garrerex.window.TaskDescWindow
import com.zentevel.utillibrary.utils.glide.GlideUtil

class TaskListAdapter : BaseQuickAdapter<TaskEntity, BaseViewHolder>, LoadMoreModule {
    /**
     * Only the field set by the constructor that ran is initialized, and reading the other one
     * throws, so every use checks ::field.isInitialized first.
     */
    lateinit var mainHomeFragment: MainHomeFragment
    lateinit var taskCenterFragment: TaskCenterFragment
    var eventViewModel: EventViewModel
    var appViewModel: AppViewModel
    var mActivity: Activity

    /**
     * Used when hosted by the task center. mainHomeFragment stays uninitialized.
     */
    constructor(
        layoutResId: Int,
        taskCenterFragment: TaskCenterFragment,
        activity: Activity,
        appModel: AppViewModel,
        eventModel: EventViewModel
    ) : super(layoutResId) {
        this.taskCenterFragment = taskCenterFragment
        eventViewModel = eventModel
        appViewModel = appModel
        mActivity = activity
    }

    /**
     * Used when hosted by the home screen. Leaving taskCenterFragment uninitialized also selects
     * the compact text sizes in convert.
     */
    constructor(
        layoutResId: Int,
        mainHomeFragment: MainHomeFragment,
        activity: Activity,
        appModel: AppViewModel,
        eventModel: EventViewModel
    ) : super(layoutResId) {
        this.mainHomeFragment = mainHomeFragment
        eventViewModel = eventModel
        appViewModel = appModel
        mActivity = activity
    }

    override fun convert(holder: BaseViewHolder, entity: TaskEntity) {
        val item = entity!!


        val imgTaskIcon = holder.getView<ImageView>(R.id.icon_item_task)
        val iconQuestion = holder.getView<ImageView>(R.id.icon_task_qeustion)
        val tvContent = holder.getView<TextView>(R.id.tv_item_task_content)
        val tvDesc = holder.getView<TextView>(R.id.tv_item_task_desc)
        val tvBtn = holder.getView<TextView>(R.id.tv_item_task_btn)



        GlideUtil.loadCircleImage(imgTaskIcon,item.iconPath)
        tvContent.setText(item.name)
        tvDesc.setText(item.rewardDesc)

        // Home rows use smaller text and cap the task name at 8 ems.
        if (::mainHomeFragment.isInitialized){
            tvContent.setMaxEms(8)
            tvContent.setTextSize(12F)
            tvDesc.setTextSize(10F)
        }

        // With a null or empty code, none of the button's text, background or enabled state is set
        // here.
        if (item.code != null && !TextUtils.isEmpty(item.code)) {
            if (item.code == "DAILY_TASK_SIGN_DAILY") {//签到
                // Sign-in counts as done when finishNum equals requireNum. The button is then
                // disabled and gets the unclickable background.
                if (item.requireNum == item.finishNum) {
                    tvBtn.setText(if(appViewModel.language.value!=null) appViewModel.language.value!!.universal?.signIn else "")
                    tvBtn.setBackground(mActivity.resources.getDrawable(R.drawable.bg_button_6f55ff_unclick))
                    tvBtn.isEnabled = false
                } else {
                    tvBtn.setText(if(appViewModel.language.value!=null) appViewModel.language.value!!.universal?.unSignIn else "")
                    tvBtn.setBackground(mActivity.resources.getDrawable(R.drawable.bg_button_6f55ff))
                    tvBtn.isEnabled = true
                }
                // Only sign-in rows hide the help icon. This branch is the only place its
                // visibility is changed.
                iconQuestion.visibility = View.GONE

            }  else {//其他任务
                // A completed task depends on receive. True shows done and disables the button.
                // False or null shows the receive label on the gradient background so the reward
                // can still be claimed.
                if (item.requireNum == item.finishNum) {//任务是否已完成
                    if (item.receive == true) {
                        tvBtn.setText(if(appViewModel.language.value!=null) appViewModel.language.value!!.universal?.done else "")
                        tvBtn.setBackground(mActivity.resources.getDrawable(R.drawable.bg_button_6f55ff_unclick))
                        tvBtn.setEnabled(false)
                    } else {
                        tvBtn.setText(
                            if(appViewModel.language.value!=null) appViewModel.language.value!!.universal?.receive else ""
                        )
                        tvBtn.setBackground(mActivity.resources.getDrawable(R.drawable.bg_button_gradient_task))
                        tvBtn.setEnabled(true)

                    }
                } else {
                    //0/3 格式
                    if (item.requireNum ?: 0 > 1 && item.finishNum ?: 0 >= 1) tvBtn.setText(item.finishNum.toString() + "/" + item.requireNum) else tvBtn.setText(
                        if(appViewModel.language.value!=null) appViewModel.language.value!!.universal?.unDone else ""
                    )
                    // Unfinished tasks stay clickable. The label above shows finish/require only
                    // when more than one step is required and at least one is done, with null
                    // counts taken as 0. For example, 1 of 3 gives "1/3", while 0 of 3 or any
                    // one-step task shows the unDone text.
                    tvBtn.setBackground(mActivity.resources.getDrawable(R.drawable.bg_button_6f55ff))
                    tvBtn.setEnabled(true)
                }
            }
        }


        // The listener is set again on every bind, so it always acts on this row's current item
        // and goes to whichever host fragment was set.
        tvBtn.setOnClickListener(View.OnClickListener {
            if (::taskCenterFragment.isInitialized) taskCenterFragment.toDoTask(item)
            if (::mainHomeFragment.isInitialized) mainHomeFragment.toDoTask(item)
        })
        iconQuestion.setOnClickListener {
            if (item.code == null) {
                if (TextUtils.isEmpty(item.detail)) {
                    //没有描述
                }
            }

            // The last argument is false when hosted by the home screen and true for the task
            // center.
            if (::mainHomeFragment.isInitialized) TaskDescWindow.showTaskDescWindow(mActivity, item.detail,false)
            else TaskDescWindow.showTaskDescWindow(mActivity, item.detail,true)
        }

    }
}
