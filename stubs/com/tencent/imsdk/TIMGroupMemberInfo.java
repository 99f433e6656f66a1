// Stand-in for the Tencent IM SDK (its native library can't load on the JVM): a group member's profile as seen on a message.
package com.tencent.imsdk;

public class TIMGroupMemberInfo {
    private final String nameCard;

    public TIMGroupMemberInfo(String nameCard) {
        this.nameCard = nameCard == null ? "" : nameCard;
    }

    public String getNameCard() {
        return nameCard;
    }
}
