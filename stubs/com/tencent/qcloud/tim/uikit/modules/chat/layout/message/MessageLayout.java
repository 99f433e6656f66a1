// Stand-in for TUIKit (not served): the chat's message list; custom messages are drawn by the app's renderer.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageViewHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    /** The list was scrolled to its top: load older messages. */
    public interface OnLoadMoreHandler {
        void loadMore();
    }

    private IOnCustomMessageDrawListener onCustomMessageDrawListener;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreHandler loadMoreHandler;
    private MessageViewHolder drawingHolder;
    private String selfAvatar;
    private String peerAvatar;

    public MessageLayout(@NonNull Context context) {
        this(context, null);
    }

    public MessageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setStackFromEnd(true);
        setLayoutManager(manager);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy < 0 && !canScrollVertically(-1) && loadMoreHandler != null) loadMoreHandler.loadMore();
            }
        });
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        onCustomMessageDrawListener = listener;
    }

    public IOnCustomMessageDrawListener getOnCustomMessageDrawListener() {
        return onCustomMessageDrawListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setLoadMoreMessageHandler(OnLoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    /** Avatars of the signed-in user and of the peer. */
    public void setAvatars(String self, String peer) {
        selfAvatar = self;
        peerAvatar = peer;
    }

    public String getSelfAvatar() {
        return selfAvatar;
    }

    public String getPeerAvatar() {
        return peerAvatar;
    }

    /** Shows or hides the time above the message being drawn now (for renderers). */
    public void setChatTimeVisible(int visibility) {
        MessageViewHolder holder = drawingHolder;
        if (holder != null) holder.chatTimeText.setVisibility(visibility);
    }

    void setDrawingHolder(MessageViewHolder holder) {
        drawingHolder = holder;
    }

    public void scrollToEnd() {
        Adapter<?> adapter = getAdapter();
        if (adapter != null && adapter.getItemCount() > 0) scrollToPosition(adapter.getItemCount() - 1);
    }
}
