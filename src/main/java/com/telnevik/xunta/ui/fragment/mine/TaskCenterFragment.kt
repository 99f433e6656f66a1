package com.telnevik.xunta.ui.fragment.mine

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.model.member.task.TaskEntity
import com.telnevik.xunta.ui.adapter.mine.TaskListAdapter
import com.telnevik.xunta.viewmodel.main.MainMineViewModel
import com.telnevik.xunta.viewmodel.net.RequestMemberInfoViewModel
import com.telnevik.xunta.window.TaskListWindow
import com.garrerex.window.LoadingWindow
import com.zentevel.utillibrary.utils.toast.ToastUtils
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * 描述　: 我的任务中心
 */
class TaskCenterFragment : BaseFragment<MainMineViewModel>(), View.OnClickListener {

    /**
     * 会员信息请求视图模型
     */
    val requestMemberInfoViewModel: RequestMemberInfoViewModel by viewModels()
    /**
     * Both adapters are nullable because they are built only when activity is non-null; if they
     * stay null, every later ?. call on them does nothing.
     */
    protected var newBieAdapter: TaskListAdapter? = null
    protected var detailAdapter: TaskListAdapter? = null

    override fun layoutId(): Int = R.layout.fragment_task_center

    override fun initView(savedInstanceState: Bundle?) {
        // Line breaks are stripped from the task title text; if the language value or any nested
        // field is null, the text is set to null.
        requireView().findViewById<TextView>(R.id.tv_task_title).text = appViewModel!!.language.value?.universal?.task?.replace("\n","")
        requireView().findViewById<HtmlTextView>(R.id.tv_task_center_everyday_title).text = appViewModel!!.language.value?.universal?.dailyTasks
        requireView().findViewById<HtmlTextView>(R.id.tv_task_center_new_title).text = appViewModel!!.language.value?.universal?.newbieTask
        requireView().findViewById<ImageView>(R.id.iv_task_back).setOnClickListener{
            nav().navigateUp()
        }
        // The task list is requested here, and its result is handled by the taskListResult
        // observer in createObserver.
        requestMemberInfoViewModel.requireTaskList()
        newBieAdapter = activity?.let {
            // Each adapter receives this fragment, the activity and the shared appViewModel and
            // eventViewModel; the !! throws if either view model is null.
            TaskListAdapter(R.layout.item_task_list, this@TaskCenterFragment, it, appViewModel!!,
                eventViewModel!!
            )
        }
        detailAdapter = activity?.let {
            TaskListAdapter(R.layout.item_task_list,
                this@TaskCenterFragment, it, appViewModel!!, eventViewModel!!)
        }
        // Each RecyclerView gets its own vertical LinearLayoutManager, since one layout manager
        // cannot be attached to two RecyclerViews.
        requireView().findViewById<RecyclerView>(R.id.rv_task_newbi).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_tasl_detail).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_task_newbi).adapter =newBieAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_tasl_detail).adapter =detailAdapter
    }

    override fun onClick(v: View?) {

    }

    /**
     * A task is claimed only when requireNum equals finishNum. For example, requireNum 3 and
     * finishNum 3 claims the reward, while finishNum 2 takes the navigation branch. Because the
     * check is equality, a finishNum above requireNum also navigates. DAILY_TASK_SIGN_DAILY claims
     * with no count check, DAILY_TASK_SHARE_FRIENDS and any unlisted code do nothing.
     */
    fun toDoTask(entity: TaskEntity) {

        when (entity.code) {
            //发送问候语
            "NEWBIE_TASK_FIRST_GREETING" -> {
                if (entity.requireNum == entity.finishNum) {
                    requestMemberInfoViewModel.requireTaskSignIn("NEWBIE_TASK_FIRST_GREETING")
                } else {
                    // selectMainPage is set before navigateUp so the main screen shows page 0 on
                    // return; the task list window is then dismissed.
                    eventViewModel!!.selectMainPage.value = 0
                    nav().navigateUp()
                    TaskListWindow.windowDismiss()
                }
            }

            //会话女会员
            "DAILY_TASK_PRIVATE_CHAT_FEMALE" -> {
                if (entity.requireNum == entity.finishNum) {
                    requestMemberInfoViewModel.requireTaskSignIn("DAILY_TASK_PRIVATE_CHAT_FEMALE")
                } else {
                    eventViewModel!!.selectMainPage.value = 0
                    // Besides page 0, this branch also sets selectMainHomePage to 1 to pick a
                    // sub-page inside it.
                    eventViewModel!!.selectMainHomePage.value = 1
                    nav().navigateUp()
                    TaskListWindow.windowDismiss()
                }
            }

            //查看女神真人认证中心
            "NEWBIE_TASK_GODDESS_CERTIFY" -> {
                if (entity.requireNum == entity.finishNum) {
                    requestMemberInfoViewModel.requireTaskSignIn("NEWBIE_TASK_GODDESS_CERTIFY")
                } else {
                    // This is the only navigating branch that does not call
                    // TaskListWindow.windowDismiss.
                    nav().navigateAction(R.id.action_to_female_verification_center_fragment)
                }
            }

            //每日签到
            "DAILY_TASK_SIGN_DAILY" -> requestMemberInfoViewModel.requireTaskSignIn("DAILY_TASK_SIGN_DAILY")


            //完善我的资料与真人认证
            "NEWBIE_TASK_COMPLETE_MATERIAL_REAL_CERTIFY" -> {
                if (entity.requireNum == entity.finishNum) {
                    requestMemberInfoViewModel.requireTaskSignIn("NEWBIE_TASK_COMPLETE_MATERIAL_REAL_CERTIFY")
                } else {
                    // The key and value are both TYPE_MODIFY_PROFILE; the male profile branch
                    // below builds the identical bundle for the same destination.
                    val bundle = Bundle().apply { putString("TYPE_MODIFY_PROFILE", "TYPE_MODIFY_PROFILE") }
                    nav().navigateAction(R.id.action_to_complete_info_fragment,bundle)
                    TaskListWindow.windowDismiss()
                }
            }

            //首次充值
            "NEWBIE_TASK_FIRST_CHARGE" ->{
                if (entity.requireNum == entity.finishNum) {
                    requestMemberInfoViewModel.requireTaskSignIn("NEWBIE_TASK_FIRST_CHARGE")
                } else {
                    // The wallet screen receives wallet_type set to the string "1".
                    val bundle = Bundle().apply { putString("wallet_type", "1") }
                    nav().navigateAction(R.id.action_to_wallet_fragment, bundle)
                    TaskListWindow.windowDismiss()
                }
            }

            //赠送礼物
            "DAILY_TASK_GIFT_GIVING" -> {
                if (entity.requireNum == entity.finishNum) {
                    requestMemberInfoViewModel.requireTaskSignIn("DAILY_TASK_GIFT_GIVING")
                } else {
                    // Gift giving returns to main page 2, where the greeting and visiting tasks
                    // use page 0.
                    eventViewModel!!.selectMainPage.value = 2
                    nav().navigateUp()
                    TaskListWindow.windowDismiss()
                }
            }

            //问候女会员
            "DAILY_TASK_GREETING" -> {
                if (entity.requireNum == entity.finishNum) {
                    requestMemberInfoViewModel.requireTaskSignIn("DAILY_TASK_GREETING")
                } else {
                    eventViewModel!!.selectMainPage.value = 0
                    nav().navigateUp()
                    TaskListWindow.windowDismiss()
                }
            }

            //完善我的资料（男）
            "NEWBIE_TASK_COMPLETE_MATERIAL_MALE" -> {
                if (entity.requireNum == entity.finishNum) {
                    requestMemberInfoViewModel.requireTaskSignIn("NEWBIE_TASK_COMPLETE_MATERIAL_MALE")
                } else {
                    val bundle = Bundle().apply { putString("TYPE_MODIFY_PROFILE", "TYPE_MODIFY_PROFILE") }
                    nav().navigateAction(R.id.action_to_complete_info_fragment,bundle)
                    TaskListWindow.windowDismiss()
                }
            }

            //评论动态 女
            "DAILY_TASK_COMMENT_DYNAMIC_FEMALE" -> {
                if (entity.requireNum == entity.finishNum){
                    requestMemberInfoViewModel.requireTaskSignIn("DAILY_TASK_COMMENT_DYNAMIC_FEMALE")
                }
                else {
                    // Both comment-dynamic tasks, female and male, return to main page 1 in the
                    // same way.
                    eventViewModel!!.selectMainPage.value = 1
                    nav().navigateUp()
                    TaskListWindow.windowDismiss()
                }
            }

            //评论动态 男
            "DAILY_TASK_COMMENT_DYNAMIC_MALE" -> {
                if (entity.requireNum == entity.finishNum){
                    requestMemberInfoViewModel.requireTaskSignIn("DAILY_TASK_COMMENT_DYNAMIC_MALE")
                }
                else {
                    eventViewModel!!.selectMainPage.value = 1
                    nav().navigateUp()
                    TaskListWindow.windowDismiss()
                }
            }

            //分享好友
            "DAILY_TASK_SHARE_FRIENDS" -> {
            }

            //访问女会员
            "NEWBIE_TASK_LOOK_FEMALE" -> {
                if (entity.requireNum == entity.finishNum) {
                    requestMemberInfoViewModel.requireTaskSignIn("NEWBIE_TASK_LOOK_FEMALE")
                } else {
                    eventViewModel!!.selectMainPage.value = 0
                    nav().navigateUp()
                    TaskListWindow.windowDismiss()
                }
            }

            //每日发布动态
            "DAILY_TASK_RELEASE_DYNAMIC" -> {
                if (entity.requireNum == entity.finishNum) {
                    requestMemberInfoViewModel.requireTaskSignIn("DAILY_TASK_RELEASE_DYNAMIC")
                } else {
                    // Opens the new-dynamic screen directly rather than going back to the main
                    // pages.
                    nav().navigateAction(R.id.action_to_new_dynamic_fragment)
                    TaskListWindow.windowDismiss()
                }
            }
        }

    }

    override fun initViewEvent() {

    }

    override fun createObserver() {
        super.createObserver()
        // Both observers use the fragment itself as lifecycle owner.
        requestMemberInfoViewModel.taskListResult.observe(this, { resultState ->
            parseState(resultState, { list ->
                var newTask = list?.newbieTask?.toMutableList()
                // The newbie list is replaced and its section shown only when the result has at
                // least one task; on a null or empty list the old rows and visibility stay as they
                // were.
                if (newTask != null && newTask.size > 0) {
                    // The current data is cleared before the new list is handed over with
                    // setNewInstance.
                    newBieAdapter?.data?.clear()
                    newBieAdapter?.setNewInstance(newTask)
                    requireView().findViewById<RelativeLayout>(R.id.rl_task_center_new).visibility =View.VISIBLE
                }
                var dailyTask = list?.dailyTasks?.toMutableList()
                if (dailyTask != null && dailyTask.size > 0) {
                    // 每日签到与分享好友不在列表中展示
                    for (i in dailyTask.size - 1 downTo 0) {
                        // The loop walks from the last index down so that removeAt never shifts an
                        // index not yet visited. For example, [SIGN_DAILY, GREETING,
                        // SHARE_FRIENDS] removes index 2, keeps index 1, removes index 0, leaving
                        // [GREETING].
                        if (dailyTask[i].code == "DAILY_TASK_SIGN_DAILY"){
                            dailyTask.removeAt(i)
                        }
                        else if (dailyTask[i].code == "DAILY_TASK_SHARE_FRIENDS"){
                            dailyTask.removeAt(i)
                        }
                    }
                    // If every daily task was filtered out, an empty list is still set and the
                    // section below is still made visible.
                    detailAdapter?.setNewInstance(dailyTask)
                    requireView().findViewById<RelativeLayout>(R.id.rl_task_center_everyday).visibility =View.VISIBLE
                }
            })
            // dismissLoading runs after parseState whether the request succeeded or failed.
            dismissLoading()
        })


        requestMemberInfoViewModel.taskSignInResult.observe(this, {
            parseState(it, {
                //领取成功 刷新数据
                requestMemberInfoViewModel.requireTaskList()
                // The success toast uses the localized receiveSuccess text; failures instead show
                // the error message through errorMessageToast.
                ToastUtils.toastCenter(appViewModel!!.language.value?.universal?.receiveSuccess)
            }, { errorMsg ->
                errorMessageToast(errorMsg.errorMsg)
            })
            dismissLoading()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loading window is hidden on destroy so it does not stay open after the fragment is
        // gone.
        LoadingWindow.loadingHide()
    }
}
