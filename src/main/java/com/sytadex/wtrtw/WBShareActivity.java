/*
 * Inherits all behaviour from the library's share-callback activity and adds none of its own.
 */
package com.sytadex.wtrtw;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
