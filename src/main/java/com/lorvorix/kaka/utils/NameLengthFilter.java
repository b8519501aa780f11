package com.lorvorix.kaka.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import indi.shengl.util.BaseCommon;

/**
 * Limits a name to MAX_LENGTH units, where a Chinese character counts two and any other
 * character one (8 Chinese characters or 16 letters). Input that would go past the limit is cut,
 * and the user is told.
 */
public class NameLengthFilter implements InputFilter {

    private static final int MAX_LENGTH = 16;
    private Context context;

    public NameLengthFilter(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int destLength = length(dest, 0, dstart) + length(dest, dend, dest.length());
        int keep = start;
        int total = destLength;
        while (keep < end) {
            int len = isChinese(source.charAt(keep)) ? 2 : 1;
            if (total + len > MAX_LENGTH) {
                break;
            }
            total += len;
            keep++;
        }
        if (keep == end) {
            // Everything fits: keep the input as it is.
            return null;
        }
        BaseCommon.tip(context, "名字最多8个汉字或16个字母");
        return source.subSequence(start, keep);
    }

    private static int length(CharSequence text, int from, int to) {
        int count = 0;
        for (int i = from; i < to; i++) {
            count += isChinese(text.charAt(i)) ? 2 : 1;
        }
        return count;
    }

    private static boolean isChinese(char c) {
        return c >= 0x4e00 && c <= 0x9fa5;
    }
}
