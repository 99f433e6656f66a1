// Stand-in for TUIKit (not served; the app's modified kit): the signed-in user's conversation list over the IM SDK, its unread total, pinned rows, and the listeners the app hangs on the chat and list screens.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.OnLocationMessageClickListener;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.OnVideoMessageClickListener;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.OperatorInputLayoutClickListener;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.OnMessageClickListener;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.OnMessageEventListener;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.RequestSendMessageListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.BaseCustomBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Rows are rebuilt from the IM on every change (load, new message, read, delete, pin): pinned rows
 * first, then the latest active; each row's unread count comes from the IM and their sum goes to the
 * unread watchers.
 */
public class ConversationManagerKit {

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    /** The list changed because messages arrived. */
    public interface OnConversationRefreshListener {
        void onRefresh();
    }

    /** The list was (re)loaded with size rows. */
    public interface OnConversationLoadDataListener {
        void onLoadData(int size);
    }

    /** A row was tapped: the app checks the member and opens the chat. */
    public interface RequestUnlockMemberInfoListener {
        void onRequestUnlockMemberInfo(ConversationInfo conversation);
    }

    public interface AvatarClickListener {
        void onAvatarClick(String userId);
    }

    /** A list header's unread count of count was cleared. */
    public interface OnClearUnReadListener {
        void onClearUnRead(int count);
    }

    /** A failed message's retry button was tapped. */
    public interface RequestRetrySendMessageListener {
        void onRequestRetrySendMessage(String messageType, String receiverId, MessageInfo messageInfo);
    }

    /** Told when the rows change (the list view). */
    public interface DataChangeListener {
        void onDataChanged(List<ConversationInfo> rows);
    }

    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final List<ConversationInfo> rows = new ArrayList<>();
    private final Map<String, Set<String>> pinned = new HashMap<>();
    private final List<MessageUnreadWatcher> unreadWatchers = new CopyOnWriteArrayList<>();
    private DataChangeListener dataChangeListener;
    private int unreadTotal;

    private RequestSendMessageListener requestSendMessageListener;
    private RequestRetrySendMessageListener requestRetrySendMessageListener;
    private OnMessageClickListener onMessageClickListener;
    private OnMessageEventListener onMessageEventListener;
    private OnVideoMessageClickListener onVideoMessageClickListener;
    private OnLocationMessageClickListener onLocationMessageClickListener;
    private OperatorInputLayoutClickListener operatorInputLayoutClickListener;
    private OnConversationRefreshListener onConversationRefreshListener;
    private OnConversationLoadDataListener onConversationLoadDataListener;
    private RequestUnlockMemberInfoListener requestUnlockMemberInfoListener;
    private AvatarClickListener avatarClickListener;
    private OnClearUnReadListener onClearUnReadListener;

    private ConversationManagerKit() {
    }

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    // ---- the list

    /** Reloads the rows from the IM; callback (may be null) gets the rows. */
    public void loadConversation(IUIKitCallBack callBack) {
        List<ConversationInfo> list = refresh();
        OnConversationLoadDataListener l = onConversationLoadDataListener;
        if (l != null) l.onLoadData(list.size());
        if (callBack != null) callBack.onSuccess(list);
    }

    /** A snapshot of the rows, in display order. */
    public List<ConversationInfo> getDataSource() {
        synchronized (rows) {
            return new ArrayList<>(rows);
        }
    }

    public int getUnreadTotal() {
        return unreadTotal;
    }

    /** Called (on the main thread) with new messages from the IM. */
    public void onNewMessages(List<TIMMessage> msgs) {
        refresh();
        OnConversationRefreshListener l = onConversationRefreshListener;
        if (l != null) l.onRefresh();
    }

    /** Rebuilds the rows and tells the list and the unread watchers. */
    public List<ConversationInfo> refresh() {
        List<ConversationInfo> list = new ArrayList<>();
        TIMManager manager = TIMManager.getInstance();
        if (manager.getLoginStatus() == TIMManager.TIM_STATUS_LOGINED) {
            Set<String> top = pinnedOf(manager.getLoginUser());
            for (TIMConversation c : manager.getConversationList()) {
                TIMMessage last = c.getLastMsg();
                if (last == null || c.getType() == TIMConversationType.System) continue;
                list.add(row(c, last, top.contains(c.getPeer())));
            }
        }
        sort(list);
        int total = 0;
        for (ConversationInfo info : list) total += info.getUnRead();
        synchronized (rows) {
            rows.clear();
            rows.addAll(list);
        }
        unreadTotal = total;
        DataChangeListener d = dataChangeListener;
        if (d != null) d.onDataChanged(getDataSource());
        for (MessageUnreadWatcher w : unreadWatchers) w.updateUnread(total);
        return list;
    }

    /** Pinned rows first; then the latest message first (the IM's order for equal times). */
    public static void sort(List<ConversationInfo> list) {
        List<ConversationInfo> copy = new ArrayList<>(list);
        Collections.sort(list, (a, b) -> {
            if (a.isTop() != b.isTop()) return a.isTop() ? -1 : 1;
            int byTime = Long.compare(b.getLastMessageTime(), a.getLastMessageTime());
            return byTime != 0 ? byTime : Integer.compare(copy.indexOf(a), copy.indexOf(b));
        });
    }

    private ConversationInfo row(TIMConversation c, TIMMessage last, boolean top) {
        ConversationInfo info = new ConversationInfo();
        info.setId(c.getPeer());
        info.setGroup(c.getType() == TIMConversationType.Group);
        info.setTop(top);
        info.setUnRead((int) c.getUnreadMessageNum());
        info.setLastMessageTime(last.timestamp());
        info.setLastMessage(MessageInfoUtil.TIMMessage2MessageInfo(last));
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(c.getPeer());
        String nick = profile == null ? "" : profile.getNickName();
        info.setTitle(nick.isEmpty() ? c.getPeer() : nick);
        List<Object> icons = new ArrayList<>();
        if (profile != null && !profile.getFaceUrl().isEmpty()) icons.add(profile.getFaceUrl());
        info.setIconUrlList(icons);
        return info;
    }

    private Set<String> pinnedOf(String user) {
        synchronized (pinned) {
            Set<String> set = pinned.get(user);
            if (set == null) {
                set = new LinkedHashSet<>();
                pinned.put(user, set);
            }
            return set;
        }
    }

    /** Pins (or unpins) the conversation with id for the signed-in user. */
    public void setConversationTop(String id, boolean isTop) {
        if (id == null) return;
        Set<String> set = pinnedOf(TIMManager.getInstance().getLoginUser());
        boolean changed = isTop ? set.add(id) : set.remove(id);
        if (changed) refresh();
    }

    public boolean isTop(String id) {
        return pinnedOf(TIMManager.getInstance().getLoginUser()).contains(id);
    }

    /** Deletes the conversation with id and its messages. */
    public void deleteConversation(String id, boolean isGroup) {
        if (id == null) return;
        TIMManager.getInstance().deleteConversationAndLocalMsgs(
                isGroup ? TIMConversationType.Group : TIMConversationType.C2C, id);
        refresh();
    }

    /** The list screens went away: forget the list view and the unread watchers. */
    public void destroyConversation() {
        dataChangeListener = null;
        unreadWatchers.clear();
    }

    /** Forgets the rows, pinned conversations, watchers and every listener (a new start of the app). */
    public void reset() {
        synchronized (rows) {
            rows.clear();
        }
        synchronized (pinned) {
            pinned.clear();
        }
        unreadTotal = 0;
        destroyConversation();
        requestSendMessageListener = null;
        requestRetrySendMessageListener = null;
        onMessageClickListener = null;
        onMessageEventListener = null;
        onVideoMessageClickListener = null;
        onLocationMessageClickListener = null;
        operatorInputLayoutClickListener = null;
        onConversationRefreshListener = null;
        onConversationLoadDataListener = null;
        requestUnlockMemberInfoListener = null;
        avatarClickListener = null;
        onClearUnReadListener = null;
    }

    public void setDataChangeListener(DataChangeListener listener) {
        dataChangeListener = listener;
    }

    /** Adds watcher and tells it the current total at once. */
    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher == null) return;
        if (!unreadWatchers.contains(watcher)) unreadWatchers.add(watcher);
        watcher.updateUnread(unreadTotal);
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        unreadWatchers.remove(watcher);
    }

    /**
     * A paid message (by its businessNo) was unlocked: the open chat shows it as received.
     */
    public void pagingData(String businessNo, String messageType) {
        if (businessNo == null) return;
        C2CChatManagerKit chat = C2CChatManagerKit.getInstance();
        Gson gson = new Gson();
        for (MessageInfo info : chat.mCurrentProvider.getDataSource()) {
            if (!(info.getElement() instanceof TIMCustomElem)) continue;
            TIMCustomElem elem = (TIMCustomElem) info.getElement();
            BaseCustomBean bean;
            try {
                bean = gson.fromJson(new String(elem.getData(), StandardCharsets.UTF_8), BaseCustomBean.class);
            } catch (RuntimeException e) {
                continue;
            }
            if (bean == null || !businessNo.equals(bean.getBusinessNo())) continue;
            bean.setBusinessStatus("received");
            elem.setData(gson.toJson(bean).getBytes(StandardCharsets.UTF_8));
            chat.mCurrentProvider.updateMessageInfo(info);
        }
    }

    // ---- listeners the app sets

    public RequestSendMessageListener getRequestSendMessageListener() {
        return requestSendMessageListener;
    }

    public void setRequestSendMessageListener(RequestSendMessageListener listener) {
        requestSendMessageListener = listener;
    }

    public RequestRetrySendMessageListener getRequestRetrySendMessageListener() {
        return requestRetrySendMessageListener;
    }

    public void setRequestRetrySendMessageListener(RequestRetrySendMessageListener listener) {
        requestRetrySendMessageListener = listener;
    }

    public OnMessageClickListener getOnMessageClickListener() {
        return onMessageClickListener;
    }

    public void setOnMessageClickListener(OnMessageClickListener listener) {
        onMessageClickListener = listener;
    }

    public OnMessageEventListener getOnMessageEventListener() {
        return onMessageEventListener;
    }

    public void setOnMessageEventListener(OnMessageEventListener listener) {
        onMessageEventListener = listener;
    }

    public OnVideoMessageClickListener getOnVideoMessageClickListener() {
        return onVideoMessageClickListener;
    }

    public void setOnVideoMessageClickListener(OnVideoMessageClickListener listener) {
        onVideoMessageClickListener = listener;
    }

    public OnLocationMessageClickListener getOnLocationMessageClickListener() {
        return onLocationMessageClickListener;
    }

    public void setOnLocationMessageClickListener(OnLocationMessageClickListener listener) {
        onLocationMessageClickListener = listener;
    }

    public OperatorInputLayoutClickListener getOperatorInputLayoutClickListener() {
        return operatorInputLayoutClickListener;
    }

    public void setOperatorInputLayoutClickListener(OperatorInputLayoutClickListener listener) {
        operatorInputLayoutClickListener = listener;
    }

    public OnConversationRefreshListener getOnConversationRefreshListener() {
        return onConversationRefreshListener;
    }

    public void setOnConversationRefreshListener(OnConversationRefreshListener listener) {
        onConversationRefreshListener = listener;
    }

    public OnConversationLoadDataListener getOnConversationLoadDataListener() {
        return onConversationLoadDataListener;
    }

    public void setOnConversationLoadDataListener(OnConversationLoadDataListener listener) {
        onConversationLoadDataListener = listener;
    }

    public RequestUnlockMemberInfoListener getRequestUnlockMemberInfoListener() {
        return requestUnlockMemberInfoListener;
    }

    public void setRequestUnlockMemberInfoListener(RequestUnlockMemberInfoListener listener) {
        requestUnlockMemberInfoListener = listener;
    }

    public AvatarClickListener getAvatarClickListener() {
        return avatarClickListener;
    }

    public void setAvatarClickListener(AvatarClickListener listener) {
        avatarClickListener = listener;
    }

    public OnClearUnReadListener getOnClearUnReadListener() {
        return onClearUnReadListener;
    }

    public void setOnClearUnReadListener(OnClearUnReadListener listener) {
        onClearUnReadListener = listener;
    }
}
