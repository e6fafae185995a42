/*
 * Holds one serializable track sample, a latitude, a longitude and a time string; toString prints
 * all three for debugging.
 */
package com.sytadex.wtrtw.entity;

import java.io.Serializable;

public class Point implements Serializable {

    public double latitude;
    public double longitude;
    public String time;

    @Override
    public String toString() {
        return "Point{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", time='" + time + '\'' +
                '}';
    }
}
