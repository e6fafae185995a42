/* Stand-in for the Baidu map SDK (plain: it keeps state and draws no map): what to add to the map. Written from this app's callers. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
