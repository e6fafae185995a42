/*
 * Collects one run for upload: mode, start and end timestamps, totals and the recorded points.
 * getLatLngs maps the points to Baidu LatLng objects, and getRequest flattens them into one text
 * field.
 */
package com.sytadex.wtrtw.event;

import com.baidu.mapapi.model.LatLng;
import com.sytadex.wtrtw.entity.Point;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 上传服务器数据
 */
public class UploadRunData implements Serializable {
    public int mode;//跑步模式（ 0 休闲跑、1 健身跑、2 目标跑）
    public ArrayList<Point> points;
    public String time_s;//跑步开始时间（ 数字型时间戳）
    public String time_e;//跑步结束时间（ 数字型时间戳）
    public String time;//跑步总时间（ 分钟）
    public String average;//跑步平均时速
    public double distance;//跑步距离（ 千米）
    public String calories;//消耗卡路里
    public String per_hour;//提高百分比
    public String pace_average;//跑步平均配速
    public String run_id;//跑步 id (无此参数)

    /**
     * Starts with an empty list, so getLatLngs and getRequest work before any point is added.
     */
    public UploadRunData() {
        points = new ArrayList<>();
    }

    /**
     * Returns a fresh list each call, so changing it does not touch points.
     */
    public ArrayList<LatLng> getLatLngs() {
        ArrayList<LatLng> llist = new ArrayList<>();
        for (Point point : points) {
            llist.add(new LatLng(point.latitude, point.longitude));
        }
        return llist;
    }

    /**
     * Writes each point as latitude,longitude,time and a pipe in list order; points
     * (30.5,120.1,t1) and (30.6,120.2,t2) give 30.5,120.1,t1|30.6,120.2,t2.
     */
    public String getRequest() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < points.size(); i++) {
            Point lpPoint = points.get(i);
            // Doubles go through Double.toString, so a value below 0.001 prints in exponent form,
            // such as 5.0E-4.
            sb.append(lpPoint.latitude + "," + lpPoint.longitude + "," + lpPoint.time).append("|");
        }
        // Drops the final pipe; with no points the builder is empty and an empty string is
        // returned instead.
        return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
    }

    @Override
    public String toString() {
        return "UploadRunData{" +
                "mode=" + mode +
                ", points=" + points +
                ", time_s='" + time_s + '\'' +
                ", time_e='" + time_e + '\'' +
                ", time='" + time + '\'' +
                ", average='" + average + '\'' +
                ", distance=" + distance +
                ", calories='" + calories + '\'' +
                ", per_hour='" + per_hour + '\'' +
                ", pace_average='" + pace_average + '\'' +
                ", run_id='" + run_id + '\'' +
                '}';
    }
}
