/*
 * Singleton wrapper over one private SharedPreferences file named lp_prefs, opened through the
 * application context so no activity is held. init builds the instance, and calling it again
 * replaces it. getInstance throws IllegalStateException until init has run. Writes go through
 * apply, so the stored values change in memory at once and reach disk asynchronously.
 */
package com.sytadex.runlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide SharedPreferences. RApplication calls init(Context) once in onCreate.
 */
public class LPPrefsUtil {
    private static final String PREFS_NAME = "lp_prefs";
    private static LPPrefsUtil instance;
    private final SharedPreferences lpPrefs;

    private LPPrefsUtil(Context context) {
        lpPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new LPPrefsUtil(context);
    }

    public static LPPrefsUtil getInstance() {
        if (instance == null) {
            throw new IllegalStateException("LPPrefsUtil.init(Context) was not called");
        }
        return instance;
    }

    /**
     * A missing key reads as the empty string.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String def) {
        return lpPrefs.getString(key, def);
    }

    /**
     * A null value removes the key.
     */
    public void putString(String key, String value) {
        if (value == null) {
            lpPrefs.edit().remove(key).apply();
        } else {
            lpPrefs.edit().putString(key, value).apply();
        }
    }

    /**
     * A missing key reads as false.
     */
    public boolean getBoolean(String key) {
        return lpPrefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        lpPrefs.edit().putBoolean(key, value).apply();
    }
}
