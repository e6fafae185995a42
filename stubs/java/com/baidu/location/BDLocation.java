/* Stand-in for the Baidu location SDK: one fix as LocationClient reports it. Written from this app's callers. */
package com.baidu.location;

import java.io.Serializable;

public class BDLocation implements Serializable {
    public static final int TypeGpsLocation = 61;

    private double latitude;
    private double longitude;
    private float direction;
    private float radius;
    private int locType;
    private String city;
    private String province;
    private String cityCode;

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public float getDirection() { return direction; }
    public void setDirection(float direction) { this.direction = direction; }
    /** Accuracy radius in metres. */
    public float getRadius() { return radius; }
    public void setRadius(float radius) { this.radius = radius; }
    public int getLocType() { return locType; }
    public void setLocType(int locType) { this.locType = locType; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }

    /** 0 unknown, 1 good (radius up to 10 m), 2 fair (up to 25 m), 3 poor. */
    public int getGpsAccuracyStatus() {
        if (radius <= 0) return 0;
        return radius <= 10 ? 1 : radius <= 25 ? 2 : 3;
    }
}
