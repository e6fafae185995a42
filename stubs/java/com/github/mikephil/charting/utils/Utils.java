/* Stand-in for MPAndroidChart (plain: views and data holders that keep what they are given): helpers. Written from this app's callers. */
package com.github.mikephil.charting.utils;

import android.os.Build;

public class Utils {
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
