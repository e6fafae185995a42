package com.sytadex.runlibrary.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LpTimeUtil {
    /** Cached data older than this must be fetched again. */
    private static final long STALE_MS = 60 * 60 * 1000L;

    public static String getDateByFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * Never null: the current time when the text cannot be parsed.
     */
    public static Calendar parseTimeToCByFormat(String time, String pattern) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(time)) {
            try {
                calendar.setTime(new SimpleDateFormat(pattern, Locale.getDefault()).parse(time));
            } catch (ParseException e) {
                calendar = Calendar.getInstance();
            }
        }
        return calendar;
    }

    /**
     * "HH:mm:ss" when withHour, else "mm:ss" (minutes then count past 59).
     */
    public static String formatTime(long ms, boolean withHour) {
        long seconds = Math.max(ms, 0) / 1000;
        if (withHour) {
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * True when the "yyyy-MM-dd HH:mm" time is stale (over an hour ago, or unreadable), so the
     * cached value must be fetched again.
     */
    public static boolean betweenDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return true;
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(time);
            return System.currentTimeMillis() - date.getTime() > STALE_MS;
        } catch (ParseException e) {
            return true;
        }
    }
}
