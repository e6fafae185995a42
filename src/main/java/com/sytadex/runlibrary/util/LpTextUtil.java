package com.sytadex.runlibrary.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

public class LpTextUtil {

    private static boolean isRangeValid(String text, int start, int end) {
        return text != null && start >= 0 && start <= end && end <= text.length();
    }

    /**
     * Scales [start, end) of the text by proportion; the plain text when the range is invalid.
     */
    public static CharSequence setTextSize(Context context, String text, float proportion, int start, int end) {
        if (!isRangeValid(text, start, end)) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Colours [start, end) with the colour int and sets its size in sp.
     */
    public static CharSequence setColorText(Context context, String text, int color, int start, int end, float sizeSp) {
        if (!isRangeValid(text, start, end)) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(Math.round(sizeSp), true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
