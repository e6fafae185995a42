/* Stand-in for the AndroidPicker library's address entities: the common part of Province,
   City and County, a named area. Written from this app's callers. */
package cn.addapp.pickers.entity;

public class Area {
    private final String areaName;

    public Area(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
