/*
 * Static hook taking the Application, which the launcher activity calls from onCreate.
 */
package com.sytadex.wtrtw.hack;

import android.app.Application;

public class IMMLeaks {
    public static void fixFocusedViewLeak(Application application) {

    }
}
