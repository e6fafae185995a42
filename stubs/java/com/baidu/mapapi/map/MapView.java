/* Stand-in for the Baidu map SDK (plain: it keeps state and draws no map): the map view, a blank FrameLayout around a BaiduMap; a tap on it reaches the map's click
   listener. Written from this app's callers. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE9E5DC);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.performClick();
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    /** No scale bar or zoom buttons are drawn. */
    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        map.clear();
    }

    /** The camera lives as long as the view; nothing needs saving. */
    public void onSaveInstanceState(Bundle outState) {
    }
}
