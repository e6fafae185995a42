/* Stand-in for the Baidu map SDK (plain: it keeps state and draws no map): the map's camera. Written from this app's callers. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    /** Zoom level; NaN in a status built without one, which then leaves the map's zoom as it is. */
    public final float zoom;
    /** Centre; null in a status built without one, which then leaves the map's centre as it is. */
    public final LatLng target;

    MapStatus(float zoom, LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }

    public static class Builder {
        private float zoom = Float.NaN;
        private LatLng target;

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(zoom, target);
        }
    }
}
