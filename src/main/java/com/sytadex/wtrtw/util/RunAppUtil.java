package com.sytadex.wtrtw.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

public class RunAppUtil {

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Average pace per kilometre as mm'ss'' ("00'00''" before any distance).
     */
    public static String getSpeed(long runTimeMs, double km) {
        if (km <= 0) {
            return "00'00''";
        }
        long secPerKm = Math.round(runTimeMs / 1000.0 / km);
        return String.format(Locale.US, "%02d'%02d''", secPerKm / 60, secPerKm % 60);
    }

    /**
     * Map zoom that fits a route of this length: 17 for short runs down to 12 for long ones.
     */
    public static float getZoom(double km) {
        if (km < 1) {
            return 17;
        } else if (km < 3) {
            return 16;
        } else if (km < 6) {
            return 15;
        } else if (km < 12) {
            return 14;
        } else if (km < 25) {
            return 13;
        }
        return 12;
    }
}
