/*
 * Limits an Android input field to a weighted length in which characters below 0x80 count 1 and
 * all others count 2, trimming or rejecting inserted text that would go over the limit.
 */
package com.zentevel.utillibrary.utils.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制输入长度：ASCII字符按1计算，其他字符（如中文）按2计算
 */
public class Utf8ByteLengthFilter implements InputFilter {
    private final int mMaxBytes;

    public Utf8ByteLengthFilter(int max) {
        mMaxBytes = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        int srcByteCount = 0;
        for (int i = start; i < end; ++i) {
            srcByteCount += source.charAt(i) < 0x80 ? 1 : 2;
        }
        int destlen = dest.length();
        int destByteCount = 0;
        for (int i = 0; i < destlen; ++i) {
            if (i < dstart || i >= dend) {
                destByteCount += dest.charAt(i) < 0x80 ? 1 : 2;
            }
        }
        // Budget left after counting the existing text outside the replaced range. Example: limit
        // 10, "abcd" kept counts 4, leaving 6, so inserting three Chinese characters (6) is
        // accepted unchanged.
        int keep = mMaxBytes - destByteCount;
        if (keep <= 0) {
            return "";
        } else if (keep >= srcByteCount) {
            return null; // keep original
        } else {
            // Keeps the longest prefix that fits, e.g. with 3 left and source "中文" the first costs
            // 2, the second would go below zero, so "中" is returned.
            for (int i = start; i < end; ++i) {
                keep -= source.charAt(i) < 0x80 ? 1 : 2;
                if (keep < 0) {
                    return source.subSequence(start, i);
                }
            }
            return null;
        }
    }
}
