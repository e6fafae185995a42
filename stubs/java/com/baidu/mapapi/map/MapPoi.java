/* Stand-in for the Baidu map SDK (plain: it keeps state and draws no map): a point of interest on the map (the stand-in shows none). Written from this app's callers. */
package com.baidu.mapapi.map;

public class MapPoi {
}
