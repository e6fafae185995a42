/* Stand-in for the location wrapper that came with the Baidu location SDK sample: one
   LocationClient behind a small start/stop API, plus the options a run uses. Written from this
   app's callers. */
package com.baidu.location.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    public boolean registerListener(BDLocationListener listener) {
        if (listener == null) return false;
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) client.unRegisterLocationListener(listener);
    }

    /** Stops the client if it runs; the caller starts it again with the new option. */
    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) return false;
        if (client.isStarted()) client.stop();
        client.setLocOption(option);
        return true;
    }

    /** High accuracy with GPS, bd09ll coordinates, address wanted, a fix a second, device direction. */
    public LocationClientOption getRunLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setNeedDeviceDirect(true);
        return option;
    }

    public void start() {
        if (!client.isStarted()) client.start();
    }

    public void stop() {
        if (client.isStarted()) client.stop();
    }
}
