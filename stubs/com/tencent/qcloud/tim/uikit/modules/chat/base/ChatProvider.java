// Stand-in for TUIKit (not served): the messages of the open chat, oldest first, and the list view showing them.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatProvider {

    /** The view showing the messages; told what changed. */
    public interface Listener {
        void onDataChanged();

        void onMessageAdded(int position);

        void onMessageChanged(int position);
    }

    private final List<MessageInfo> dataSource = new ArrayList<>();
    private Listener listener;

    public List<MessageInfo> getDataSource() {
        return dataSource;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Adds older messages at the front, or newer ones at the end; skips ones already here. */
    public void addMessageList(List<MessageInfo> msgs, boolean front) {
        List<MessageInfo> fresh = new ArrayList<>();
        for (MessageInfo m : msgs) {
            if (indexOf(m) < 0) fresh.add(m);
        }
        if (fresh.isEmpty()) return;
        if (front) dataSource.addAll(0, fresh);
        else dataSource.addAll(fresh);
        if (listener != null) listener.onDataChanged();
    }

    /** Adds msg at the end; false when it is already here. */
    public boolean addMessageInfo(MessageInfo msg) {
        if (msg == null || indexOf(msg) >= 0) return false;
        dataSource.add(msg);
        if (listener != null) listener.onMessageAdded(dataSource.size() - 1);
        return true;
    }

    /** Redraws msg (the same object, or the one with its id). */
    public void updateMessageInfo(MessageInfo msg) {
        int i = indexOf(msg);
        if (i >= 0 && listener != null) listener.onMessageChanged(i);
    }

    /** Redraws every message. */
    public void notifyDataChanged() {
        if (listener != null) listener.onDataChanged();
    }

    public void clear() {
        dataSource.clear();
        if (listener != null) listener.onDataChanged();
    }

    private int indexOf(MessageInfo msg) {
        if (msg == null) return -1;
        for (int i = 0; i < dataSource.size(); i++) {
            MessageInfo m = dataSource.get(i);
            if (m == msg) return i;
            if (!msg.getId().isEmpty() && msg.getId().equals(m.getId())) return i;
        }
        return -1;
    }
}
