/* Stand-in for the Umeng share SDK (sign-in and sharing with no other app to hand over to): the activity Weibo returns to after a share. No share goes to Weibo, so it has nothing to
   handle. Written from this app's callers. */
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
