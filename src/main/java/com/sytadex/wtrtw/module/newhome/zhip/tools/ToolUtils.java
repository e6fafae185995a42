/*
 * Static helpers for display metrics, blank and email checks, and turning a server timestamp into
 * a relative Chinese label.
 */
package com.sytadex.wtrtw.module.newhome.zhip.tools;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

public class ToolUtils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * True for null, empty or blank text.
     */
    public static boolean isStringEmpty(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * Turns a server time "yyyy-MM-dd HH:mm:ss" into 刚刚 / N分钟前 / N小时前 (today) / 昨天 /
     * its date; unreadable text is returned as it is.
     */
    public static String getTimeName(String time) {
        Calendar then = Calendar.getInstance();
        try {
            // A null time makes parse throw NullPointerException, which is caught like a
            // ParseException, so null is returned unchanged.
            then.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time));
        } catch (ParseException | NullPointerException e) {
            return time;
        }
        Calendar now = Calendar.getInstance();
        // Whole minutes come from integer division. A time in the future gives a negative count
        // and so reads as 刚刚.
        long minutes = (now.getTimeInMillis() - then.getTimeInMillis()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        Calendar today = (Calendar) now.clone();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // At 10:30, a time of 08:00 today gives 150 minutes, so 2小时前. A time of 23:00 last night
        // fails this check and becomes 昨天.
        if (!then.before(today)) {
            return minutes / 60 + "小时前";
        }
        today.add(Calendar.DAY_OF_MONTH, -1);
        if (!then.before(today)) {
            return "昨天";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(then.getTime());
    }
}
