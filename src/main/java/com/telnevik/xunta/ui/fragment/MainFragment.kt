/*
 * Hosts the main screen's four-page ViewPager2 and reacts to network results from two
 * fragment-scoped view models, sharing version and language data through the activity-scoped
 * AppViewModel. The observers registered in createObserver handle several results: the version
 * (stored, plus saved domains), the unread dot, the recovery of a saved purchase by orderId, the
 * chat invite popup, and daily task updates. Several public fields (receiveTaskCode, orderId,
 * dailyTaskWindow, currentFragment) are set elsewhere and must hold the right values before the
 * matching result arrives, because the observers read them. responseAudioEvent starts the chat
 * invite request, and its answer comes back through the chatInviteResult observer, which may open
 * a popup whose variant depends on chatIVInteReceiveClose.
 */
package com.telnevik.xunta.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.telnevik.basemodule.error.ErrorUtil
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.BaseFragment
import com.telnevik.xunta.app.event.AppViewModel
import com.telnevik.xunta.app.ext.*
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.helper.notice.ServiceNoticeHelper
import com.telnevik.xunta.model.event.Event
import com.telnevik.xunta.model.member.ChatInviteInfo
import com.telnevik.xunta.model.member.task.DailyTaskListResult
import com.telnevik.xunta.ui.fragment.club.MainRadioFragment
import com.telnevik.xunta.ui.fragment.home.MainHomeFragment
import com.telnevik.xunta.ui.fragment.message.MainMessageFragment
import com.telnevik.xunta.ui.fragment.mine.MainMineFragment
import com.telnevik.xunta.viewmodel.request.RequestMemberInfoViewModel
import com.telnevik.xunta.viewmodel.state.MainViewModel
import com.telnevik.xunta.window.*
import com.zentevel.dynamicdomain.SaveApiUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import kotlinx.android.synthetic.main.fragment_main.*
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.parseState

class MainFragment : BaseFragment<MainViewModel>() {
    /**
     * Latest successful daily task list; stays null until the first result arrives, and is kept
     * even when no task window is open.
     */
    var dailyTaskListResult: DailyTaskListResult? = null //每日任务
    /**
     * Code of the task being claimed; the receive observer marks only adapter entries whose code
     * equals it.
     */
    var receiveTaskCode = ""//每日任务code
    /**
     * When this or its adapter is null, both daily task observers leave the list untouched.
     */
    var dailyTaskWindow: DailyTaskWindow? = null //领取窗口
    /**
     * Compared with MainFragment's class name before a chat invite popup may appear.
     */
    var currentFragment: String? = ""
    /**
     * True builds ChatInviteRewardWindow, false builds ChatInviteWindow; tapping the invite root
     * sets it true, and the reward window's receive or close buttons set it back to false.
     */
    private var chatIVInteReceiveClose: Boolean = false//八卦邀请领取窗口关闭如果是false就是点的窗口关闭
    var info: ChatInviteInfo? = null//八卦邀请项信息
    var rewardAmount = ""//邀请奖励值
    /**
     * Matched against every saved purchase's orderId when the order search succeeds.
     */
    var orderId = ""//订单号
    /**
     * Reset to false each time a chat invite request is made.
     */
    var clickd = false //C2C邀请事件接收和显示

    /**
     * Supplies the version and order search results and the chat invite reward call.
     */
    private val mainViewModel: MainViewModel by viewModels()

    val requestMemberInfoViewModel: RequestMemberInfoViewModel by viewModels()
    /**
     * Activity scope lets other fragments read the same version and language values.
     */
    val appViewModel: AppViewModel by activityViewModels()

    override fun layoutId() = R.layout.fragment_main

    override fun initView(savedInstanceState: Bundle?) {
        initMainFragmentAndViewPager()
    }

    override fun createObserver() {
        mainViewModel.versionResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { version ->
                Log.e("Header-Response", "netObservable: " + version)
                // Version is published and cached before the maintenance check, so it is stored
                // even when the notice pops.
                appViewModel.version.value = version
                CacheUtil.setVersion(version)
                //需要弹出维护公告时不再处理域名
                if (version?.notice != null && version?.notice?.pop!!) {
                    ServiceNoticeHelper.showMaintainWindow(
                        requireActivity(),
                        version,
                        splash_container,
                        appViewModel.languageType.value!!
                    )
                    return@parseState
                }
                // When resourceDomain exists but has no default internal domain, an empty URL is
                // stored.
                if (version!!.resourceDomain != null) {
                    UserDataSaveUtil.putResourceUrl(version.resourceDomain?.defaultInternalDomain ?: "")
                }
                version.apiDomain?.let { SaveApiUtil.saveApiDomain(it) }
            }, { exceptoin ->
                appViewModel.language.value?.errorTips?.let { errorTips ->
                    ToastUtils.toastCenter(ErrorUtil.getErrorTips(exceptoin.errorMsg, errorTips))
                }
            })
        }

        requestMemberInfoViewModel.dynamicUnreadStatusResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                // The dot mirrors unreadStatus; a failed request hides it rather than keeping the
                // old state.
                view_dynamic_red.visibility = if (it.unreadStatus) View.VISIBLE else View.GONE
            }, {
                view_dynamic_red.visibility = View.GONE
            })
        }

        //找回订单
        mainViewModel.searchOrderResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                // Walks the saved purchases from last to first and logs Payment_Success for each
                // one whose orderId matches, so duplicate entries are logged once each.
                for (i in UserDataSaveUtil.getPurchaseList().size - 1 downTo 0) {
                    if (orderId == UserDataSaveUtil.getPurchaseList()[i].orderId) {
                        Log.e("Hearder-MainFragment", "result 成功追回了订单")
                        val purchase = UserDataSaveUtil.getPurchaseList()[i]
                        payLogAppear(
                            purchase.skus ?: "",
                            purchase.price.toString(),
                            purchase.transactionsId ?: "",
                            purchase.orderId ?: "",
                            "Payment_Success"
                        )
                    }
                }
                // Null checks guard the synthetic view reference, which can be null once the view
                // is gone.
                if (ll_loading != null) {
                    ll_loading.visibility = View.GONE
                }
            }, {
                Log.e("Hearder-MainFragment", "result 追回订单失败")
                if (ll_loading != null) {
                    ll_loading.visibility = View.GONE
                }
            })
        }

        requestMemberInfoViewModel.chatInviteResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { chatInviteInfo ->
                if (chatInviteInfo != null) {
                    info = chatInviteInfo
                    // Shows the popup only when the first page is current and currentFragment
                    // names this class; otherwise the info is only kept in the field.
                    if (home_view_pager.currentItem == 0 && currentFragment.equals(MainFragment::class.java.name)) {
                        showChatInviteWindow(info!!)
                    }
                }
            })
        }

        requestMemberInfoViewModel.dailyTaskListResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { result ->
                dailyTaskListResult = result
                if (dailyTaskWindow?.dailyTaskAdapter != null) {
                    // The !! throws if a successful result carries no dailyTaskList.
                    dailyTaskWindow?.dailyTaskAdapter?.setNewInstance(result?.dailyTaskList!!)
                }
            })
        }

        //每日任务领取状态及窗口
        requestMemberInfoViewModel.receiveDailyTaskResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                // For each entry matching receiveTaskCode: mark it received, re-request the task
                // list, refresh the adapter and show the success popup.
                if (dailyTaskWindow?.dailyTaskAdapter != null) {
                    dailyTaskWindow?.dailyTaskAdapter!!.data.forEach { dailyTaskEntity ->
                        if (dailyTaskEntity.code == receiveTaskCode) {
                            dailyTaskEntity.receive = true
                            requestMemberInfoViewModel.requireDailyTaskWindow()
                            dailyTaskWindow?.dailyTaskAdapter!!.notifyDataSetChanged()
                            showDailyTaskSuccessWindow()
                        }
                    }
                }
            }, {
                errorMessageToast(it.errorMsg)
            })
        }

        //邀请好友奖励值
        requestMemberInfoViewModel.inviteInfoResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { data ->
                rewardAmount = data?.inviteInfo?.rewardAmount.toString()
            }, {
                errorMessageToast(it.errorMsg)
            })
        }
    }

    inner class SearchOrder {
        private val billingClient = BillingClient.newBuilder(requireContext())
            .setListener(object : PurchasesUpdatedListener {
                override fun onPurchasesUpdated(p0: BillingResult, p1: MutableList<Purchase>?) {
                    TODO("Not yet implemented")
                }
            })
            .enablePendingPurchases()
            .build()
    }

    //viewPager2的实例化方法
    private fun initMainFragmentAndViewPager() {
        // Passing this fragment ties the page fragments to its child fragment manager and
        // lifecycle; positions 0 to 3 map to home, radio, message and mine, and any other index
        // falls back to home.
        home_view_pager.adapter = object : FragmentStateAdapter(this) {

            //手动创建对应索引位置的Fragment实例
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> MainHomeFragment()
                    1 -> MainRadioFragment()
                    2 -> MainMessageFragment()
                    3 -> MainMineFragment()
                    else -> MainHomeFragment()
                }
            }

            //要显示的Fragment数量
            override fun getItemCount(): Int {
                // Must stay in step with the branches of createFragment.
                return 4
            }
        }
    }

    //每日任务完成弹窗
    fun showDailyTaskSuccessWindow() {
        context
            .checkNotNull()
            .showWindow(popup = {
                DailyTaskSuccessWindow(width = 279f, height = 297f)
            }, beforeShow = {
                true
            }, successAction = {
                false
            }, cancelAction = {
                false
            })
    }

    //八卦邀请领取奖励弹窗
    fun showChatInviteWindow(info: ChatInviteInfo) {
        // The variant is picked from chatIVInteReceiveClose at the moment the popup is built;
        // beforeShow then wires its buttons through setBindingEvent.
        context.checkNotNull().showWindow(popup = {
            if (chatIVInteReceiveClose){
                ChatInviteRewardWindow(width = 276f  , height = 334f, info = info)
            }else{
                ChatInviteWindow(width = 276f  , height = 254f, info = info)
            }
        }, beforeShow = {
            info.setBindingEvent(windows = it, info = info)
            false
        }, successAction = {
            false
        }, cancelAction = {
            false
        })
    }

    //设置8卦邀请弹窗领取和关闭
    private fun Any?.setBindingEvent(windows: BasePopupWindow<*>, info: ChatInviteInfo) {
        // Reward variant: only a ChatInviteRewardWindow yields a binding, so any other window type
        // gets no handlers.
        if (chatIVInteReceiveClose){
            windows?.let {
                val binding = when (it) {
                    is ChatInviteRewardWindow -> it.binding
                    else -> null
                }
                binding?.apply {
                    tvChatInviteReceive.setOnClickListener {
                        // Resetting first means the next invite shows the plain invite window
                        // again, whatever the reward request returns.
                        chatIVInteReceiveClose = false  //关闭弹窗是否是已领取窗口
                        mainViewModel.receiveChatInviteRewardTask(info = info)
                    }
                    tvClose.setOnClickListener {
                        windows.clearLoading()
                        chatIVInteReceiveClose = false
                    }
                }
            }
        }else{
            windows?.let {
                val binding = when (it) {
                    is ChatInviteWindow -> it.binding
                    else -> null
                }
                binding?.apply {
                    // Setting the flag means the next showChatInviteWindow call builds the reward
                    // variant.
                    chatInviteRoot.setOnClickListener{
                        chatIVInteReceiveClose = true //关闭弹窗是否是已领取窗口
                        windows.clearLoading()
                    }

                    tvClose.setOnClickListener {
                        windows.clearLoading()
                    }

                }
            }
        }
    }

    fun responseAudioEvent(event: Event) {
        // Runs in the fragment's lifecycleScope, and only the TAG_SHOW_CHAT_INVITE tag triggers
        // the invite request, whose result is handled by the chatInviteResult observer.
        lifecycleScope.launch {
            if (event.tag == "TAG_SHOW_CHAT_INVITE") {
                //请求八卦邀请接口
                requestMemberInfoViewModel.requireGetChatInvite()
                Log.e("chatInvite", "调用方法")
                clickd = false
            }
        }
    }
}
