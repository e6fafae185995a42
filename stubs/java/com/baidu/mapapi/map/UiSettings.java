/* Stand-in for the Baidu map SDK (plain: it keeps state and draws no map): the map's gesture settings (the app only declares a field of this type). */
package com.baidu.mapapi.map;

public class UiSettings {
}
