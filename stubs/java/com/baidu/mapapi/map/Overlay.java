/* Stand-in for the Baidu map SDK (plain: it keeps state and draws no map): an item added to the map. Written from this app's callers. */
package com.baidu.mapapi.map;

public class Overlay {
    private final OverlayOptions options;

    Overlay(OverlayOptions options) {
        this.options = options;
    }

    /** The options this overlay was added with. */
    public OverlayOptions getOptions() {
        return options;
    }
}
