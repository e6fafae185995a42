/* Stand-in for the Baidu map SDK (plain: it keeps state and draws no map): builds camera changes. Written from this app's callers. */
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
