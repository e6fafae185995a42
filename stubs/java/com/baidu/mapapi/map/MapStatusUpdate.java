/* Stand-in for the Baidu map SDK (plain: it keeps state and draws no map): a change of the map's camera. Written from this app's callers. */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
