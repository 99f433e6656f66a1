package com.telnevik.xunta.viewmodel.main

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 类 名 称 : MainMessageViewModel
 * 功能描述 : MVVM ViewModel
 **/
class MainMessageViewModel : BaseViewModel() {

    /**
     * 当前选中了哪个聊天窗口
     */
    var currentSelectedConversation: ConversationInfo? = null

    /**
     * 当前选中了哪个成员的MemberNo
     */
    var currentSelectMemberNo: String? = null

    /**
     * 标签页种类评论
     */
    val TAG_KIND_COMMENT = "TAG_KIND_COMMENT"

    /**
     * 标签页种类钱包
     */
    val TAG_KIND_WALLET = "TAG_KIND_WALLET"

    /**
     * 标签当前选中状态-聊天
     */
    val CHECK_STATE_FOR_CHAT = "CHECK_STATE_FOR_CHAT"

    /**
     * 标签当前选中状态-好友详情
     */
    val CHECK_STATE_FOR_DETAIL = "CHECK_STATE_FOR_DETAIL"

    /**
     * 记录点击的是哪个标签
     */
    var checkState: String = CHECK_STATE_FOR_CHAT
}
