/* Stand-in for the Baidu map SDK (plain: it keeps state and draws no map): offline maps. There are no map tiles to fetch, so nothing is ever downloaded: no city is
   known and start() is refused. Written from this app's callers. */
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOfflineMap {
    public boolean init(MKOfflineMapListener listener) {
        return true;
    }

    public MKOLUpdateElement getUpdateInfo(int cityID) {
        return null;
    }

    /** The cities with a local map: none. */
    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        return new ArrayList<>();
    }

    public boolean start(int cityID) {
        return false;
    }

    public void destroy() {
    }
}
