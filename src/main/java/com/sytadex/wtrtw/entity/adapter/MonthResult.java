/*
 * Holds one run in a monthly list as public strings, with toString printing every field quoted for
 * logging.
 */
package com.sytadex.wtrtw.entity.adapter;

public class MonthResult {
    public String starttime;

    public String distance;//跑步距离

    public String time;//跑步时间
    /**
     * Mode is text, so the codes 0 to 2 must be compared as strings, not ints.
     */
    public String mode;//跑步模式（ 0 休闲跑、1 健身跑、2 目标跑）

    public String run_id;

    @Override
    public String toString() {
        return "MonthResult{" +
                "starttime='" + starttime + '\'' +
                ", distance='" + distance + '\'' +
                ", time='" + time + '\'' +
                ", mode='" + mode + '\'' +
                ", run_id='" + run_id + '\'' +
                '}';
    }
}
