// Stand-in for TUIKit (not served): the conversation list; it follows ConversationManagerKit's rows. A tap asks the app to open the chat, a tap on the avatar to show the member.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListLayout extends RecyclerView {
    private final ListAdapter listAdapter = new ListAdapter();

    public ConversationListLayout(@NonNull Context context) {
        this(context, null);
    }

    public ConversationListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(listAdapter);
    }

    /** Shows rows and follows the kit's changes from now on. */
    public void bind(ConversationManagerKit kit) {
        kit.setDataChangeListener(listAdapter::setRows);
        listAdapter.setRows(kit.getDataSource());
    }

    public ConversationInfo getItem(int position) {
        return listAdapter.rows.get(position);
    }

    public int getRowCount() {
        return listAdapter.rows.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(ConversationItemView view) {
            super(view);
        }
    }

    private static final class ListAdapter extends RecyclerView.Adapter<Holder> {
        final List<ConversationInfo> rows = new ArrayList<>();

        void setRows(List<ConversationInfo> list) {
            rows.clear();
            rows.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ConversationItemView view = new ConversationItemView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ConversationInfo info = rows.get(position);
            ConversationItemView view = (ConversationItemView) holder.itemView;
            view.getTitle().setText(info.getTitle());
            Object extra = info.getLastMessage() == null ? null : info.getLastMessage().getExtra();
            FaceManager.handlerEmojiText(view.getMessage(), extra == null ? "" : extra.toString(), false);
            view.setTimeMillis(info.getLastMessageTime() * 1000);
            view.setUnreadCount(info.getUnRead());
            view.setAvatarUrl(info.getIconUrlList().isEmpty() ? null : String.valueOf(info.getIconUrlList().get(0)));
            view.setBackgroundColor(info.isTop() ? 0xFFF7F5FF : 0xFFFFFFFF);
            view.setOnClickListener(v -> {
                ConversationManagerKit.RequestUnlockMemberInfoListener l = ConversationManagerKit.getInstance().getRequestUnlockMemberInfoListener();
                if (l != null) l.onRequestUnlockMemberInfo(info);
            });
            view.getAvatar().setOnClickListener(v -> {
                ConversationManagerKit.AvatarClickListener l = ConversationManagerKit.getInstance().getAvatarClickListener();
                if (l != null) l.onAvatarClick(info.getId());
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
