/* Stand-in for the Baidu map SDK (plain: it keeps state and draws no map): offline map events. Written from this app's callers. */
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
    void onGetOfflineMapState(int type, int state);
}
