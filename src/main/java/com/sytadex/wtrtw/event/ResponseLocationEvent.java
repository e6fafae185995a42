/*
 * Bundles a location update: a list of track points, the Baidu location fix, run and pause flags,
 * distance in metres, place names and altitude. getLatLngs turns the stored points into Baidu map
 * LatLng objects for callers that need that type.
 */
package com.sytadex.wtrtw.event;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.sytadex.wtrtw.entity.Point;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 定位服务回调
 */
public class ResponseLocationEvent implements Serializable {
    public ArrayList<Point> points;
    public BDLocation lpBDLocation;
    public int runStatus;//跑步状态(0: 未开始跑步 1: 已开始跑步)

    /**
     * Builds a new list each call in point order, so edits to it leave points unchanged; points
     * must be assigned first, because nothing in this class initialises it.
     */
    public ArrayList<LatLng> getLatLngs() {
        ArrayList<LatLng> llist = new ArrayList<>();
        for (Point point : points) {
            llist.add(new LatLng(point.latitude, point.longitude));
        }
        return llist;
    }

    public double runLength;//跑步长度(米)
    public int lpLineStatus;//暂停状态(0: 未暂停 1: 暂停)

    public String city;
    public String province;
    public double altitude;

    @Override
    public String toString() {
        return "ResponseLocationEvent{" +
                "points=" + points +
                ", lpBDLocation=" + lpBDLocation +
                ", runStatus=" + runStatus +
                ", runLength=" + runLength +
                ", lpLineStatus=" + lpLineStatus +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", altitude=" + altitude +
                '}';
    }
}
