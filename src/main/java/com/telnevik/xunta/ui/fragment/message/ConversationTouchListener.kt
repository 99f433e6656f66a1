package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.app.base.model.EventViewModel
import com.telnevik.xunta.listener.RecyclerTouchListener
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout

/**
 * 会话列表的触摸监听
 */
class  ConversationTouchListener(mConversationLayout: ConversationListLayout,
                                 parentViewModels: EventViewModel,
): RecyclerTouchListener(mConversationLayout, parentViewModels)
