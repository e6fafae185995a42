/* Stand-in for the Baidu map SDK (plain: it keeps state and draws no map): the state of one city's offline map. Written from this app's callers. */
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public int cityID;
    /** Download progress in percent. */
    public int ratio;
}
