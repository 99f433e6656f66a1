// Stand-in for the Tencent IM SDK (its native library can't load on the JVM): the result for one user of a friend-list (here: blacklist) change.
package com.tencent.imsdk.friendship;

public class TIMFriendResult {
    private final String identifier;
    private final int resultCode;

    public TIMFriendResult(String identifier, int resultCode) {
        this.identifier = identifier;
        this.resultCode = resultCode;
    }

    public String getIdentifier() {
        return identifier;
    }

    /** 0 on success. */
    public int getResultCode() {
        return resultCode;
    }
}
