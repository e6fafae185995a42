/* Stand-in for the Baidu map SDK (plain: it keeps state and draws no map): a marker icon, kept as its resource id. Written from this app's callers. */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    /** No bitmap is held, so there is nothing to free. */
    public void recycle() {
    }
}
