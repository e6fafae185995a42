/*
 * Static helpers that start an activity of the given class from another activity. They can pass no
 * extras, one String extra with a request code, or a list of name/value String extras.
 */
package com.sytadex.wtrtw.module.newhome.zhip.tools;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

public class IntentUtils {

    public static void startAty(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void startAtyForResult(Activity activity, Class<?> cls, int requestCode, String key, String val) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key, val);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Each pair becomes a String extra.
     */
    public static void startAtyWithParams(Activity activity, Class<?> cls, List<ParamUtils.NameValue> params) {
        Intent intent = new Intent(activity, cls);
        if (params != null) {
            for (ParamUtils.NameValue param : params) {
                // All extras go into one bundle, so a repeated name keeps the last value given.
                intent.putExtra(param.name, param.value);
            }
        }
        activity.startActivity(intent);
    }
}
