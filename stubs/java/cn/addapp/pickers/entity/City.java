/* Stand-in for the AndroidPicker library's City: a named city with its counties.
   Written from this app's callers. */
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

public class City extends Area {
    private final List<County> counties = new ArrayList<>();

    public City(String areaName) {
        super(areaName);
    }

    public List<County> getCounties() {
        return counties;
    }
}
