/*
 * Shows a paged list of one kind of message, picked by the "MESSAGE_TYPE" argument, in a
 * RecyclerView covered by a loading or empty overlay. On its first lazy load it reads the type,
 * builds the adapter, sets up load-more and sends the first request. The "system" type pages by a
 * cursor (the last message id and module code), while other types page by page number. Replies
 * come back through the observer in createObserver, which either replaces or appends rows and sets
 * the load-more state. The paging fields on mViewModel are written by the request methods and
 * read, or rolled back, by the observer.
 */
package com.telnevik.xunta.ui.fragment.message

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.model.message.ExtrasItem
import com.telnevik.xunta.model.message.ListItem
import com.telnevik.xunta.ui.adapter.message.MessageDetailListAdapter
import com.telnevik.xunta.ui.third.load.DataLoadCallback
import com.telnevik.xunta.ui.third.load.LoadEmptyCallback
import com.telnevik.xunta.viewmodel.message.SystemMessageDetailListViewModel
import com.telnevik.xunta.viewmodel.net.RequestConversationViewModel
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.ext.clickEnable
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.utils.blankj.GsonUtils
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import kotlinx.android.synthetic.main.fragment_system_message_detail_list.*
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import java.util.Locale

/**
 * 系统消息详细列表页面
 */
class SystemMessageDetailListFragment:
    BaseFragment<SystemMessageDetailListViewModel>(),
    View.OnClickListener {
    /**
     * Assigned only in lazyLoadData, so initViewEvent and createObserver, which both read it,
     * depend on that call having run first.
     */
    lateinit var messageDetailListAdapter: MessageDetailListAdapter
    /**
     * Stays null until lazyLoadData registers the list, and every use goes through ?., so calls
     * made before that do nothing.
     */
    var loadService : LoadService<*>? = null
    /**
     * Scoped to this fragment; it sends the message requests and exposes
     * systemMessageItemListResult, which createObserver watches.
     */
    val requestConversationViewModel by viewModels<RequestConversationViewModel>()
    override fun layoutId(): Int = R.layout.fragment_system_message_detail_list

    override fun initView(savedInstanceState: Bundle?) {
        //沉浸式
        TitleBarUtil.fitTitleBar(mActivity, title_bar)
    }

    override fun needLazyLoad(): Boolean = true

    override fun lazyLoadData() {
        //接受数据
        arguments?.let {
            // getString gives null when the key is missing, and null.toString() yields "null",
            // which matches no branch below and so falls to page-number loading.
            mViewModel.messageType = it.getString("MESSAGE_TYPE").toString()
        }
        //初始化adapter
        rv_message_container.layoutManager =
            LinearLayoutManager(context)
        // The type picks the adapter's row layouts; the click handler reads it back through
        // mAdapterType.
        messageDetailListAdapter = MessageDetailListAdapter(adapterType = mViewModel.messageType)
        rv_message_container.adapter =
            messageDetailListAdapter
        // Must come after the adapter exists because it configures that adapter's loadMoreModule.
        setLoadMore()
        //同步请求
        loadService = LoadSir.getDefault().register(rv_message_container)
        // The loading view stays until the observer calls showSuccess or switches to the empty
        // callback.
        loadService?.showCallback(DataLoadCallback::class.java)
        // true resets paging, so the first request always starts from the beginning.
        if (mViewModel.messageType == "system") {
            requireSystemHelperMessage(true)
        } else {
            requireMessageByModule(true)
        }

        super.lazyLoadData()
    }

    @SuppressLint("SetTextI18n")
    override fun initViewText() {
        // Only "system", "wallet" and "dynamic" set a title; any other type keeps the layout's
        // title.
        mViewModel.messageType?.let {
            val titleBar = title_bar
            when (it) {
                "system" -> {
                    titleBar.titleView.text = "Xunta"
                }
                "wallet" -> {
                    titleBar.titleView.text =
                        appViewModel.language.value?.universal?.walletMsg
                }
                "dynamic" -> {
                    titleBar.titleView.text =
                        appViewModel.language.value?.universal?.dynamicMessage
                }
            }
        }
    }

    override fun initViewEvent() {
        //事件
        title_bar.leftView.click(this::onClick)
        messageDetailListAdapter.addChildClickViewIds(R.id.item_avatar)
        messageDetailListAdapter.setOnItemClickListener { adapter, view, position ->
            val listItem = adapter.data[position] as ListItem
            // When clickEnable() returns false the tap is ignored.
            if (!clickEnable()) {
                return@setOnItemClickListener
            }
            // For system rows both checks below can match the same row; the return keeps system
            // rows from reaching the sender check further down.
            if (messageDetailListAdapter.mAdapterType == "system") {
                //点赞评论我的
                if (adapter.getItemViewType(position) == messageDetailListAdapter.myselfLikeCommented) {
                    // extras holds JSON text; the profile to open is its memberNo, not the row's
                    // senderNo.
                    val memberItem = GsonUtils.fromJson(listItem.extras, ExtrasItem::class.java)
                    navToUserDetail(memberItem.memberNo)
                }
                listItem.messageType?.let {
                    // Lowercasing with Locale.ROOT keeps the match independent of the device
                    // language.
                    if (it.lowercase(Locale.ROOT).contains("unlock_charge_photo_get_zbean")) {
                        navToUserDetail(listItem.senderNo)
                    }
                }
                return@setOnItemClickListener
            }
            if (messageDetailListAdapter.mAdapterType == "dynamic") {
                val navController = nav()
                navController.navigateAction(
                    R.id.action_to_dynamic_detail_fragment,
                    Bundle().apply {
                        // bizId must be non-null numeric text, or !! or toInt() throws here.
                        putInt("DYNAMIC_ID", listItem.bizId!!.toInt())
                    }
                )
                return@setOnItemClickListener
            }
            //非自己
            if (!listItem.senderNo.isNullOrEmpty() && listItem.senderNo != UserDataSaveUtil.getUserNo()) {
                navToUserDetail(listItem.senderNo)
                return@setOnItemClickListener
            }
            ToastUtils.toastCenter(appViewModel.language.value?.universal?.unViewSame)
        }

    }

    private fun navToUserDetail(targetNo: String?) {
        val navController = nav()
        navController.navigateAction(
            R.id.action_to_user_detail_fragment,
            Bundle().apply {
                // targetNo may be null and is put into the bundle unchanged.
                putString("targetNo", targetNo)
            }
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //返回
            title_bar.leftView.id -> {
                nav().navigateUp()
            }
        }
    }

    override fun createObserver() {
        requestConversationViewModel.systemMessageItemListResult.observe(this) { messageItemResult ->
            parseState(messageItemResult, {
                // No pageInfo and no rows means nothing more to load. The empty page appears only
                // if nothing is shown yet, so rows from earlier pages stay visible.
                if (it.pageInfo == null && it.list.isNullOrEmpty()) {
                    if (messageDetailListAdapter.data.isEmpty()) {
                        loadService?.showCallback(LoadEmptyCallback::class.java)
                    }
                    messageDetailListAdapter.loadMoreModule.loadMoreEnd(true)
                } else {
                    //消除缺省页布局
                    loadService?.showSuccess()
                    if (mViewModel.messageType == "system") {
                        //记录上一次读取的最后一条系统消息的id
                        val firstPage = mViewModel.lastMessageID == "0"
                        // The last row becomes the cursor. If list is null the cursor falls back
                        // to "0" and "system", so the next reply is treated as a first page.
                        mViewModel.lastMessageID = it.list?.get(it.list.size - 1)?.id ?: "0"
                        //记录上一个用户请求的最后一条消息的类型
                        mViewModel.helperLastMessageModule =
                            it.list?.get(it.list.size - 1)?.moduleCode ?: "system"
                        if (firstPage) {
                            messageDetailListAdapter.setNewInstance(it.list?.toMutableList())
                        } else {
                            it.list?.let { item ->
                                messageDetailListAdapter.addData(item)
                            }
                        }
                    } else {
                        // A missing pageNo counts as 0. Page 0 or 1 replaces the rows, and page 2
                        // or higher appends them.
                        if ((it.pageInfo?.pageNo
                                ?: 0) <= 1
                        ) {
                            messageDetailListAdapter.setNewInstance(it.list?.toMutableList())
                        } else {
                            it.list?.let { item -> messageDetailListAdapter.addData(item) }
                        }
                    }
                    //加载更多
                    when (it.pageInfo) {
                        null -> {
                            if (it.end == true) {
                                messageDetailListAdapter.loadMoreModule.loadMoreEnd()
                            } else {
                                messageDetailListAdapter.loadMoreModule.loadMoreComplete()
                            }
                        }
                        else -> {
                            if (it.pageInfo?.pageNo == it.pageInfo?.totalPage) {
                                if (it.pageInfo?.totalItem == 0) {
                                    loadService?.showCallback(LoadEmptyCallback::class.java)
                                } else {
                                    messageDetailListAdapter.loadMoreModule.loadMoreEnd()
                                }
                            } else {
                                messageDetailListAdapter.loadMoreModule.loadMoreComplete()
                            }
                        }
                    }
                }
            }, {
                // Clears the loading overlay and marks load-more as failed so the next scroll
                // retries. Page-number mode undoes the increment made in requireMessageByModule,
                // so the retry asks for the same page. Cursor values change only on success, so
                // they need no rollback.
                errorMessageToast(it.errorMsg)
                loadService?.showSuccess()
                messageDetailListAdapter.loadMoreModule.loadMoreFail()
                if (mViewModel.messageType != "system" && mViewModel.pageIndex > 1) {
                    mViewModel.pageIndex -= 1
                }
            })
        }

    }

    private fun setLoadMore() {
        // Load-more fires once the list scrolls within 7 items of its end.
        messageDetailListAdapter.loadMoreModule.preLoadNumber = 7
        // The listener always passes false, so scrolling continues from the stored cursor or page
        // instead of restarting.
        messageDetailListAdapter.loadMoreModule.setOnLoadMoreListener {
            if (mViewModel.messageType == "system") {
                requireSystemHelperMessage(false)
            } else {
                requireMessageByModule(false)
            }
        }
    }

    private fun requireSystemHelperMessage(refresh: Boolean = true) {
        if (refresh) {
            // Resetting to "0" and "system" is what the observer's firstPage check relies on.
            // Load-more reuses the values the observer stored from the last reply.
            mViewModel.lastMessageID = "0"
            mViewModel.helperLastMessageModule = "system"
        }
        requestConversationViewModel.requireSystemHelper(
            mViewModel.helperLastMessageModule,
            mViewModel.lastMessageID,
            mViewModel.messagePageSize
        )
    }

    private fun requireMessageByModule(refresh: Boolean = true) {
        // Load-more increments before sending. For example, after page 2 it sends 3, and if that
        // fails the observer sets it back to 2.
        if (refresh) {
            mViewModel.pageIndex = 1
        } else {
            mViewModel.pageIndex += 1
        }
        requestConversationViewModel.requireSystemMessageByModule(
            mViewModel.messageType,
            mViewModel.pageIndex,
            mViewModel.messagePageSize
        )
    }


}
