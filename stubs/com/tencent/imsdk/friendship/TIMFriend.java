// Stand-in for the Tencent IM SDK (its native library can't load on the JVM): a friend-list (here: blacklist) entry.
package com.tencent.imsdk.friendship;

public class TIMFriend {
    private final String identifier;

    public TIMFriend(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
