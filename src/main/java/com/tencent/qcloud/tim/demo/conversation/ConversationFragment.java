package com.tencent.qcloud.tim.demo.conversation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telnevik.language.languageModel.Universal;
import com.tencent.qcloud.tim.demo.IMApplication;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.utils.SelfProfileUtil;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationItemView;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.zentevel.utillibrary.model.conversation.SystemListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The inbox inside MainMessageFragment: the little helper's notices row, then the IM
 * conversations (pinned first, then the latest) with their unread badges.
 */
public class ConversationFragment extends Fragment {

    private ConversationLayout conversationLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        conversationLayout = new ConversationLayout(inflater.getContext());
        conversationLayout.initDefault();
        Universal universal = universal();
        ConversationItemView help = conversationLayout.getHelpHeader();
        help.setAvatarResource(R.mipmap.icon_default_logo);
        help.getTitle().setText(universal == null ? null : universal.getLitterHelper());
        help.getMessage().setText(universal == null ? null : universal.getSystemMsg());
        ConversationItemView comments = conversationLayout.getMessageHeader();
        comments.setAvatarResource(R.mipmap.icon_comment_message);
        comments.getTitle().setText(universal == null ? null : universal.getCommentMsg());
        SelfProfileUtil.sync();
        getConversationList();
        return conversationLayout;
    }

    private static Universal universal() {
        IMApplication app = IMApplication.instance();
        return app == null || app.getLanguage() == null ? null : app.getLanguage().getUniversal();
    }

    /** null until the view exists. */
    @Nullable
    public ConversationLayout getConversationLayout() {
        return conversationLayout;
    }

    /** Reloads the conversations from the IM. */
    public void getConversationList() {
        ConversationManagerKit.getInstance().loadConversation(null);
    }

    /** The members of the one-to-one conversations shown. */
    public List<String> getConversationListID() {
        List<String> ids = new ArrayList<>();
        for (ConversationInfo info : ConversationManagerKit.getInstance().getDataSource()) {
            if (!info.isGroup()) ids.add(info.getId());
        }
        return ids;
    }

    /** Shows the latest helper notice and the helper's unread count. */
    public void setHelpHeader(SystemListBean message) {
        if (conversationLayout == null || message == null) return;
        ConversationItemView help = conversationLayout.getHelpHeader();
        if (message.getContent() != null) help.getMessage().setText(message.getContent());
        help.setTimeMillis(message.getCreateDate());
        help.setUnreadCount(message.getUnReadCount());
    }

    public void clearHelperHeaderUnreadCount() {
        if (conversationLayout != null) clearUnread(conversationLayout.getHelpHeader());
    }

    public void clearMessageHeaderUnreadCount() {
        if (conversationLayout != null) clearUnread(conversationLayout.getMessageHeader());
    }

    /** Zeroes a header's badge and tells the kit's listener how many were cleared. */
    private void clearUnread(ConversationItemView header) {
        int count = header.getUnreadCount();
        header.setUnreadCount(0);
        ConversationManagerKit.OnClearUnReadListener l = ConversationManagerKit.getInstance().getOnClearUnReadListener();
        if (l != null && count > 0) l.onClearUnRead(count);
    }

    /** The kit follows one list at a time: the list takes it back, with the current rows, each time the tab shows. */
    @Override
    public void onResume() {
        super.onResume();
        if (conversationLayout != null) conversationLayout.initDefault();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ConversationManagerKit.getInstance().setDataChangeListener(null);
        conversationLayout = null;
    }
}
