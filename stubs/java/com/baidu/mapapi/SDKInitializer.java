/* Stand-in for the Baidu map SDK (plain: it keeps state and draws no map): the SDK's start-up call. Written from this app's callers. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /** Nothing to set up: the stand-in needs no key, engine or network. */
    public static void initialize(Context context) {
    }
}
