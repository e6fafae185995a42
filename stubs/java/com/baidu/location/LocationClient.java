/* Stand-in for the Baidu location SDK's client, the device side of the app: it listens to
   Android's LocationManager (GPS provider) on the main looper and hands each fix to the
   registered listeners as a BDLocation, with city, province and city code from Android's
   Geocoder when it has them. Written from this app's callers. */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final LocationManager locationManager;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private Address address;
    private Location addressFix;

    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            BDLocation bd = toBDLocation(location);
            for (BDLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(bd);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started || locationManager == null) return;
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    Math.max(option.scanSpan, 0), 0, gpsListener, Looper.getMainLooper());
            started = true;
        } catch (SecurityException e) {
            // no location permission: no fixes
        }
    }

    public void stop() {
        if (!started) return;
        locationManager.removeUpdates(gpsListener);
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation toBDLocation(Location location) {
        BDLocation bd = new BDLocation();
        bd.setLocType(BDLocation.TypeGpsLocation);
        bd.setLatitude(location.getLatitude());
        bd.setLongitude(location.getLongitude());
        bd.setRadius(location.getAccuracy());
        bd.setDirection(location.getBearing());
        if (option.isNeedAddress) {
            if (address == null || addressFix.distanceTo(location) > 5000) {
                address = lookUp(location);
                addressFix = location;
            }
            if (address != null) {
                bd.setCity(address.getLocality());
                bd.setProvince(address.getAdminArea());
                bd.setCityCode(cityCode(address));
            }
        }
        return bd;
    }

    /** The Geocoder's address for a fix; it serves the fixes within 5 km of that one. */
    private Address lookUp(Location location) {
        if (!Geocoder.isPresent()) return null;
        try {
            List<Address> list = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && !list.isEmpty() && list.get(0).getLocality() != null) return list.get(0);
        } catch (Exception e) {
            // no geocoder service or no network: no address this time
        }
        return null;
    }

    /** Android names no city code; a numeric postal code serves as one, anything else gives none. */
    private static String cityCode(Address address) {
        String code = address.getPostalCode();
        return code != null && code.matches("\\d+") ? code : null;
    }
}
