/* Stand-in for the Umeng share SDK (sign-in and sharing with no other app to hand over to): sign-in settings. Written from this app's callers. */
package com.umeng.socialize;

public class UMShareConfig {
    boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
