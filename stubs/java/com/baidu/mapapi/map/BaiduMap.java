/* Stand-in for the Baidu map SDK (plain: it keeps state and draws no map): the map behind a MapView, holding its overlays, camera and location layer. Written from this
   app's callers. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(12, null);
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private OnMapClickListener onMapClickListener;

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    /** In FOLLOWING and COMPASS modes the map centres on the new location. */
    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        if (data != null && myLocationEnabled && myLocationConfiguration != null
                && myLocationConfiguration.locationMode != MyLocationConfiguration.LocationMode.NORMAL) {
            apply(new MapStatus(Float.NaN, new LatLng(data.latitude, data.longitude)));
        }
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update.status);
    }

    /** No animation: the camera moves at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        apply(update.status);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    private void apply(MapStatus s) {
        mapStatus = new MapStatus(Float.isNaN(s.zoom) ? mapStatus.zoom : s.zoom,
                s.target == null ? mapStatus.target : s.target);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /** A tap on the map view: reported at the map's centre, as the stand-in maps no pixels to places. */
    void performClick() {
        if (onMapClickListener != null) onMapClickListener.onMapClick(mapStatus.target);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = new Overlay(options);
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    public void clear() {
        overlays.clear();
    }
}
