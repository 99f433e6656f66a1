// Stand-in for TUIKit (not served): one emoji: the code written in the text ("[smile]") and the character shown for it.
package com.tencent.qcloud.tim.uikit.component.face;

public class Emoji {
    private final String filter;
    private final String unicode;

    public Emoji(String filter, String unicode) {
        this.filter = filter;
        this.unicode = unicode;
    }

    /** The code kept in the message text, e.g. "[smile]". */
    public String getFilter() {
        return filter;
    }

    /** The character drawn in place of the code. */
    public String getUnicode() {
        return unicode;
    }
}
