// Stand-in for the Tencent IM SDK (its native library can't load on the JVM): a conversation, named by its type and its peer (the other user, or the group).
package com.tencent.imsdk;

import java.util.Objects;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TIMConversation)) return false;
        TIMConversation other = (TIMConversation) o;
        return type == other.type && peer.equals(other.peer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, peer);
    }
}
