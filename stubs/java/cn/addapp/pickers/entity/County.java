/* Stand-in for the AndroidPicker library's County: a named county or district.
   Written from this app's callers. */
package cn.addapp.pickers.entity;

public class County extends Area {

    public County(String areaName) {
        super(areaName);
    }
}
