/* Stand-in for the Umeng share SDK (sign-in and sharing with no other app to hand over to): the platforms. Written from this app's callers. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, LINKEDIN
}
