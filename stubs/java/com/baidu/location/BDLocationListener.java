/* Stand-in for the Baidu location SDK: the callback that receives each fix. Written from this app's callers. */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
