/*
 * Shows one toast at a time: each call cancels the toast from the previous call, and an empty or
 * null message only cancels it.
 */
package com.sytadex.runlibrary.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class LpToastUtil {
    public static Toast lpToast;
    public static void showToast(Context context, CharSequence msg){

        if(lpToast != null){

            lpToast.cancel();
        }

        if(!TextUtils.isEmpty(msg)){

            // A 9-character message gets LENGTH_SHORT, while 10 or more characters get
            // LENGTH_LONG.
            if(msg.length()<10){
                lpToast = Toast.makeText(context,msg,Toast.LENGTH_SHORT);
            }else {
                lpToast = Toast.makeText(context,msg,Toast.LENGTH_LONG);
            }

            lpToast.show();
        }
    }

    public static void show(Context context, String s) {
        showToast(context,s);
    }
}
