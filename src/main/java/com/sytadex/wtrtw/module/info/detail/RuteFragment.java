/*
 * Draws one run's route on a Baidu TextureMapView and shows its total time, distance and average
 * pace, all read from the JSON string in the arguments under "data". initLogic sets the zoom from
 * the distance, turns the "|"-separated "lat,lng" points into a track, centres on its middle
 * point, places start and end markers and draws a polyline. The fragment forwards pause, resume,
 * save and destroy to the map view, and on destroy also releases the two marker bitmaps built when
 * the fragment was created.
 */
package com.sytadex.wtrtw.module.info.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.util.RunAppUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RuteFragment extends RunBaseFragment {
    @BindView(R.id.lpTvMapView)
    TextureMapView lpTvMapView;
    @BindView(R.id.lpTvRunTime)
    TextView lpTvRunTime;
    @BindView(R.id.lpTvRunLength)
    TextView lpTvRunLength;
    @BindView(R.id.lpTvRunTimeTitle)
    TextView lpTvRunTimeTitle;
    @BindView(R.id.lpTvRunLengthTitle)
    TextView lpTvRunLengthTitle;
    @BindView(R.id.lpTvRunpace)
    TextView lpTvRunpace;
    BaiduMap mBaiduMap;
    /**
     * Built when the fragment is constructed and recycled in onDestroy, so each fragment instance
     * creates its own descriptors.
     */
    BitmapDescriptor startBD = BitmapDescriptorFactory
            .fromResource(R.mipmap.ic_run_start);
    BitmapDescriptor endBD = BitmapDescriptorFactory
            .fromResource(R.mipmap.ic_run_end);
    Bundle lpBundle;

    public static RuteFragment newInstance(Bundle bundle) {

        RuteFragment fragment = new RuteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void managerArguments() {
        lpBundle = getArguments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rute;
    }

    @Override
    public void setLangView() {
        lpTvRunTimeTitle.setText(R.string.sum_time);
        lpTvRunLengthTitle.setText(R.string.sum_length);
    }

    @Override
    protected void initLogic() {
        lpTvMapView.showScaleControl(false);
        lpTvMapView.showZoomControls(false);
        // Assigned before the try, so mBaiduMap is set even when the parsing below fails;
        // onDestroy calls it.
        mBaiduMap = lpTvMapView.getMap();
        try {
            String item = lpBundle.getString("data");
            JSONObject json = new JSONObject(item);
            String time = json.getString("time");
            lpTvRunTime.setText(time);
            String distance = json.getString("distance");
            if (!TextUtils.isEmpty(distance) && !"null".equals(distance)) {
                double d = Double.parseDouble(distance);
                lpTvRunLength.setText(String.format("%.2f", d));
                // Zoom level comes from RunAppUtil.getZoom with the parsed distance; when distance
                // is empty or "null" the map keeps its current zoom.
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                        .newMapStatus(new MapStatus.Builder()
                                .zoom(RunAppUtil.getZoom(d))
                                .build());
                mBaiduMap.setMapStatus(mMapStatusUpdate);
            }
            String paceAverage = json.getString("pace_average");
            lpTvRunpace.setText(getString(R.string.pace_run) + paceAverage.replaceAll("-", "'") + "''");
            List<LatLng> track = new ArrayList<LatLng>();
            String points = json.getString("points");
            if (!TextUtils.isEmpty(points) && !"null".equals(points)) {
                // Points look like "lat,lng|lat,lng", latitude first; a pair without a comma
                // throws out of the loop into the catch.
                String[] pairs = points.split("\\|");
                for (int i = 0; i < pairs.length; i++) {
                    String[] pair = pairs[i].split(",");
                    LatLng ll = new LatLng(Double.parseDouble(pair[0]), Double.parseDouble(pair[1]));
                    track.add(ll);
                }
            }
            // Middle of the track by integer division: five points give index 2, four give index 2
            // too. An empty track throws here, so no location, markers or line are added.
            LatLng ll = track.get(track.size() / 2);
            MyLocationData locData = new MyLocationData.Builder()
                    .direction(100).latitude(ll.latitude)
                    .longitude(ll.longitude).build();
            mBaiduMap.setMyLocationData(locData);

            MapStatus.Builder builder = new MapStatus.Builder();
            // Only the target is set on this builder; the zoom was applied separately above.
            builder.target(ll);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            MarkerOptions oStart = new MarkerOptions();
            // First and last track points get the start and end icons; with a single point both
            // markers sit on the same spot.
            oStart.position(new LatLng(track.get(0).latitude, track.get(0).longitude));
            oStart.icon(startBD);
            mBaiduMap.addOverlay(oStart);

            MarkerOptions oEnd = new MarkerOptions();
            oEnd.position(new LatLng(track.get(track.size() - 1).latitude, track.get(track.size() - 1).longitude));
            oEnd.icon(endBD);
            mBaiduMap.addOverlay(oEnd);

            // The colour is ARGB, a partly transparent red, drawn 10 wide through every track
            // point in list order.
            OverlayOptions ooPolyline = new PolylineOptions().width(10)
                    .color(0xaaFF0000).points(track);
            mBaiduMap.addOverlay(ooPolyline);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        lpTvMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        lpTvMapView.onResume();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view writes its own state into the same Bundle after the fragment has saved its
        // state.
        lpTvMapView.onSaveInstanceState(outState);
    }


    @Override
    public void onDestroy() {
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        lpTvMapView.onDestroy();
        lpTvMapView = null;
        // 回收 bitmap 资源
        if (startBD != null) {
            startBD.recycle();
        }
        if (endBD != null) {
            endBD.recycle();
        }
        super.onDestroy();
    }
}
