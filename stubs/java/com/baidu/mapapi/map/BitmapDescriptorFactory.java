/* Stand-in for the Baidu map SDK (plain: it keeps state and draws no map): builds marker icons. Written from this app's callers. */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
