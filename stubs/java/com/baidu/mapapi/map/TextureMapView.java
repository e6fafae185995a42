/* Stand-in for the Baidu map SDK (plain: it keeps state and draws no map): the texture-backed map view, here the same as MapView. Written from this app's callers. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {
    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
